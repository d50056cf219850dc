/*
 * Bundles assorted native helpers for JavaScript under the name RCTMyUtils: window tweaks,
 * dialogs, toasts, navigation, version and status-bar queries, QR codes, the clipboard and a
 * hashed JPush ID. Calls that change the activity's window run through
 * ThreadUtils.runOnMainThreadSync and do nothing when no activity is current. Several other calls
 * report a missing activity through a callback or a rejected promise. The only shared state is a
 * lazily created Toastor reused by both toast methods. Results return through Callback arguments
 * or through Promise resolve and reject, with the code "500" on rejection.
 */
package com.welrivel.react.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Base64;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.welrivel.chengdueye.views.ImagesActivity;
import com.welrivel.chengdueye.entity.ExtraBtns;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.QRCodeUtil;
import com.welrivel.chengdueye.utils.Toastor;
import com.welrivel.chengdueye.utils.extra.ThreadUtils;
import com.welrivel.chengdueye.widget.ExtraDialog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

public class MyUtilsModule extends ReactContextBaseJavaModule {
    public final static String REACT_CLASS = "RCTMyUtils";
    /**
     * Created on the first toast by initToast and reused afterwards, so successive toasts go
     * through one Toastor instance.
     */
    private Toastor mToastor;

    public MyUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactMethod
    public void getPackageName(Callback callback) {
        if (callback != null) {
            String packageName = this.getReactApplicationContext().getPackageName();
            callback.invoke(packageName);
        }
    }

    @ReactMethod
    public void browseImgs(String imgUrls, int pos) {
        // imgUrls is comma-separated; for example "a.jpg,b.jpg" becomes a two-entry array sent
        // under IMGS_KEY, with pos sent under IMG_POSITION_KEY. No trimming is done, so spaces
        // after commas stay in the URLs.
        String[] imgs = imgUrls.split(",");
        Activity act = this.getCurrentActivity();
        if (act != null) {
            Intent intent = new Intent(act, ImagesActivity.class);
            intent.putExtra("IMG_POSITION_KEY", pos);
            intent.putExtra("IMGS_KEY", imgs);
            act.startActivity(intent);
        }
    }

    @ReactMethod
    public void setKeyboardMode(String mode) {
        if(mode != null) {
            // Declared final so the Runnable below can capture it.
            final int softMode;
            // Maps the mode name to a soft-input constant. Unknown names fall through to
            // SOFT_INPUT_ADJUST_PAN just as "pan" does, and a null mode changes nothing.
            switch(mode) {
                case "resize": softMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE; break;
                case "nothing": softMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING; break;
                case "unspecified": softMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED; break;
                case "pan":
                default: softMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
            }

            ThreadUtils.runOnMainThreadSync(new Runnable() {
                @Override
                public void run() {
                    Activity act = getCurrentActivity();
                    if(act != null) {
                        act.getWindow().setSoftInputMode(softMode);
                    }
                }
            });
        }
    }

    /**
     * flag is a raw WindowManager.LayoutParams flag value sent from JavaScript and set on the
     * window's flags; clearFlags below removes such bits.
     */
    @ReactMethod
    public void addFlags(final int flag) {
        ThreadUtils.runOnMainThreadSync(new Runnable() {
            @Override
            public void run() {
                Activity act = getCurrentActivity();
                if(act != null) {
                    act.getWindow().addFlags(flag);
                }
            }
        });
    }

    @ReactMethod
    public void clearFlags(final int flag) {
        ThreadUtils.runOnMainThreadSync(new Runnable() {
            @Override
            public void run() {
                Activity act = getCurrentActivity();
                if(act != null) {
                    act.getWindow().clearFlags(flag);
                }
            }
        });
    }

    @ReactMethod
    public void setStatusBarColor(final String color) {
        // Window.setStatusBarColor exists only from API 21, so older devices ignore the call
        // entirely. Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on an unknown colour string.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ThreadUtils.runOnMainThreadSync(new Runnable() {
                @Override
                public void run() {
                    Activity act = getCurrentActivity();
                    if(act != null) {
                        act.getWindow().setStatusBarColor(Color.parseColor(color));
                    }
                }
            });
        }
    }

    @ReactMethod
    public void getVersionInfo(Promise promise) {
        // The current activity, possibly null, is passed to CommonUtils.getVersionInfo. A null
        // result rejects with "500"; otherwise the map carries the package name, version name and
        // version code.
        PackageInfo versionInfo = CommonUtils.getVersionInfo(this.getCurrentActivity());
        if(versionInfo == null) {
            promise.reject("500", "Cannot get package info");
        } else {
            WritableMap map = Arguments.createMap();
            map.putString("packageName", versionInfo.packageName);
            map.putString("versionName", versionInfo.versionName);
            map.putInt("versionCode", versionInfo.versionCode);
            promise.resolve(map);
        }
    }

    @ReactMethod
    public void gotoDesktop(Callback callback) {
        // An ACTION_MAIN intent in CATEGORY_HOME opens the launcher and sends the app to the
        // background. The callback gets true when the intent was started and false when no
        // activity was available.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        Activity act = this.getCurrentActivity();
        if(act != null) {
            act.startActivity(i);
            if(callback != null) {
                callback.invoke(true);
            }
        } else {
            if(callback != null) {
                callback.invoke(false);
            }
        }
    }

    @ReactMethod
    public void openMoreActions(ReadableMap config, final Callback callback) {
        Activity act = this.getCurrentActivity();
        String switchLabel = null;
        // switchLabel stays null when the key is absent, and setExtraText then keeps the label
        // from the dialog's layout.
        if(config.hasKey("switchLabel")) {
            switchLabel = config.getString("switchLabel");
        }
        if(act != null) {
            new ExtraDialog(act)
                .builder(new ExtraDialog.ExtraBtnsClickListener() {
                    @Override
                    public void onClick(ExtraBtns eb) {
                    if(callback != null) {
                        // JavaScript receives the enum constant's name, for example "ACTION_JUMP",
                        // and uses it to tell the rows apart.
                        callback.invoke(eb.name());
                    }
                    }
                })
                .setExtraText(switchLabel)
                .show();
        }
    }

    @ReactMethod
    public void getStatusHeight(Callback callback) {
        Rect frame = new Rect();
        Activity act = this.getCurrentActivity();
        float statusBarHeight = 0;
        if (act != null) {
            // frame.top of the visible display frame is the status bar height in pixels. Dividing
            // it by density gives density-independent units; for example, 72 px at density 3.0
            // yields 24. With no activity the height stays 0.
            act.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
            statusBarHeight/=act.getResources().getDisplayMetrics().density;
        }
        WritableMap map = Arguments.createMap();
        // True from API 19, the level at which translucent status bars became available.
        map.putBoolean("opacity", android.os.Build.VERSION.SDK_INT >= 19);
        map.putDouble("height", statusBarHeight);
        if(callback != null) {
            callback.invoke(map);
        }
    }

    @ReactMethod
    public void showDialog(ReadableMap config, final Promise promise) {
        Activity activity = getCurrentActivity();
        if(activity == null) {
            promise.reject("500", "activity not ready, please call me later");
        } else if(!config.hasKey("items") && !config.hasKey("message")) {
            promise.reject("500", "need one of 'items' or 'message' in config");
        } else {
            @SuppressWarnings("deprecation")
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if(config.hasKey("title")) {
                builder.setTitle(config.getString("title"));
            }
            if(config.hasKey("items")) {
                ReadableArray itemArray = config.getArray("items");
                // Copies the ReadableArray into a String array because
                // AlertDialog.Builder.setItems takes a CharSequence array.
                String[] items = new String[itemArray.size()];
                for(int n=0; n<itemArray.size(); ++n) {
                    items[n] = itemArray.getString(n);
                }
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WritableMap data = Arguments.createMap();
                        data.putString("clickType", "item");
                        data.putInt("itemIndex", which);
                        // Every listener settles the same promise, and the first one to run
                        // decides the result. An item tap reports its index; for example, tapping
                        // the third item gives itemIndex 2.
                        promise.resolve(data);
                    }
                });
            }
            if(config.hasKey("message")) {
                builder.setMessage(config.getString("message"));
            }
            if(config.hasKey("positiveButton")) {
                builder.setPositiveButton(config.getString("positiveButton"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WritableMap data = Arguments.createMap();
                        data.putString("clickType", "button");
                        data.putString("button", "positive");
                        promise.resolve(data);
                    }
                });
            }
            if(config.hasKey("negativeButton")) {
                builder.setNegativeButton(config.getString("negativeButton"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WritableMap data = Arguments.createMap();
                        data.putString("clickType", "button");
                        data.putString("button", "negative");
                        promise.resolve(data);
                    }
                });
            }
            if(config.hasKey("neutralButton")) {
                builder.setNeutralButton(config.getString("neutralButton"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WritableMap data = Arguments.createMap();
                        data.putString("clickType", "button");
                        data.putString("button", "neutral");
                        promise.resolve(data);
                    }
                });
            }
            // A back press or an outside touch cancels the dialog and rejects the promise. Button
            // and item taps dismiss the dialog without cancelling it, so they never reach this
            // listener.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    promise.reject("500", "dialog cancelled");
                }
            });
            builder.show();
        }
    }

    private void initToast() {
        if(mToastor == null) {
            mToastor = new Toastor(getReactApplicationContext());
        }
    }

    @ReactMethod
    public void showToast(String txt) {
        initToast();
        mToastor.showSingletonToast(txt);
    }

    @ReactMethod
    public void showLongToast(String txt) {
        initToast();
        mToastor.showSingleLongToast(txt);
    }

    @ReactMethod
    public void getQRCode(String content, Integer size, Promise promise) {
        Bitmap bitmap;
        try {
            // Any exception from QRCodeUtil.createQRCode rejects with "500" and ends the call
            // before compression.
            bitmap = QRCodeUtil.createQRCode(content, size);
        } catch (Exception e) {
            promise.reject("500", "Fail to generate QRCode");
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The quality argument 100 is ignored because PNG is lossless. The bytes are returned as
        // Base64 with Base64.DEFAULT, which inserts line breaks into long output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (Exception e) {
            promise.reject("500", "Fail to generate QRCode");
            return;
        }
        promise.resolve(Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
    }

    @ReactMethod
    public void copyToClipboard(String content, Promise promise) {
        try {
            ClipboardManager cm = (ClipboardManager) getReactApplicationContext().getSystemService(
                    Context.CLIPBOARD_SERVICE);
            // The clip label "text" only describes the clip; the content string is the value
            // copied. Any failure while getting the service or setting the clip rejects with
            // "500".
            ClipData clipData = ClipData.newPlainText("text", content);
            cm.setPrimaryClip(clipData);
        } catch (Exception ex) {
            promise.reject("500", "Cannot copy to clipboard");
            return;
        }
        promise.resolve(true);
    }

    @ReactMethod
    public void getJpushId(String hashMethod, Promise promise) {
        String jpushId;
        try {
            jpushId = JPushInterface.getRegistrationID(getReactApplicationContext());
            // An empty hashMethod returns the raw registration ID. Otherwise hashMethod names a
            // MessageDigest algorithm such as "MD5" or "SHA-256", and the digest of the UTF-8 ID
            // is rendered as lowercase hex.
            if(!hashMethod.equals("")) {
                MessageDigest md5 = MessageDigest.getInstance(hashMethod);
                byte[] byteArray = md5.digest(jpushId.getBytes("UTF-8"));
                StringBuilder hexString = new StringBuilder(byteArray.length * 2);
                for (byte aByteArray : byteArray) {
                    // Bytes below 0x10 get a leading zero so that each byte takes two hex digits;
                    // for example, 0x0a becomes "0a" rather than "a".
                    if ((aByteArray & 0xff) < 0x10) {
                        hexString.append("0");
                    }
                    hexString.append(Integer.toHexString(0xFF & aByteArray));
                }
                jpushId = hexString.toString();
            }
        } catch (Exception e) {
            // An unknown algorithm name, or any other exception including one from a null
            // hashMethod, rejects the promise with that exception.
            promise.reject(e);
            return;
        }
        // A digest is never empty, so this rejection applies only when no hash was requested and
        // the raw ID is empty.
        if(jpushId.isEmpty()) {
            promise.reject("500", "Cannot get jpush id");
        } else {
            promise.resolve(jpushId);
        }
    }
}
