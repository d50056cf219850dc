/*
 * Exposes a two-button alert to JavaScript under the name RCTAlertDialog, built with the app's
 * AlertDialog widget. show moves to the main thread and looks up the current activity; when one
 * exists, it shows the dialog. Each button reports back through its own callback and passes the
 * dialog's content string.
 */
package com.welrivel.react.module;

import android.app.Activity;
import android.view.View;

import com.welrivel.chengdueye.utils.extra.ThreadUtils;
import com.welrivel.chengdueye.widget.AlertDialog;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class AlertDialogModule extends ReactContextBaseJavaModule {
    public final static String REACT_CLASS = "RCTAlertDialog";

    public AlertDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactMethod
    public void show(String title, String content, String leftBtnStr, String rightBtnStr, final Callback leftClick, final Callback rightClick) {
        // The dialog needs an activity's window and the UI thread, while bridge methods are called
        // on a background thread.
        ThreadUtils.runOnMainThreadSync(new Runnable() {
            @Override
            public void run() {
                Activity act = getCurrentActivity();
                // With no current activity nothing is shown, and neither callback is ever invoked.
                if (act != null) {
                    AlertDialog ad = new AlertDialog(act)
                            .builder()
                            .setTitle(title)
                            .setMsg(content)
                            .setNegativeButton(leftBtnStr, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both buttons send back the message text rather than a button
                                    // id, so JavaScript tells them apart only by which callback
                                    // runs.
                                    leftClick.invoke(content);
                                }
                            })
                            .setPositiveButton(rightBtnStr, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rightClick.invoke(content);
                                }
                            });
                    ad.show();
                }
            }
        });
    }
}
