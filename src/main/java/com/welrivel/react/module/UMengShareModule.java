/*
 * Lets JavaScript open a share dialog and reports the outcome through a callback. openShare parses
 * a ShareBean from JSON and stores it, with the callback, in fields. The dialog's click handler
 * and the shared UMShareListener read those fields later. The platform list holds five fixed
 * entries, plus one copy-link entry at the end whenever the bean has a copy URL. Picking that
 * entry copies the link; any other entry builds a ShareAction for its platform. onActivityResult
 * passes activity results on to UMShareAPI.
 */
package com.welrivel.react.module;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.entity.ShareViewItem;
import com.welrivel.chengdueye.utils.ClipboardUtil;
import com.welrivel.chengdueye.utils.extra.ThreadUtils;
import com.welrivel.chengdueye.widget.ShareDialog;
import com.welrivel.chengdueye.bean.ShareBean;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UMengShareModule extends ReactContextBaseJavaModule implements ActivityEventListener {
  public static final String REACT_CLASS = "RCTUMengShare";
  /**
   * Replaced by each openShare call and read later when an item is clicked, so a second call
   * changes what a dialog still open will share.
   */
  private ShareBean shareBean = null;
  /**
   * Every outcome, including link copy, is reported through whichever callback the latest
   * openShare stored.
   */
  private Callback shareCallback = null;
  /**
   * Count of fixed platform entries, set to the list size in the constructor. A list longer than
   * this means the copy-link entry is present.
   */
  private int umeng_socialize_num = 5;

  /**
   * One listener serves every share; success, error and cancel each pass a different status string
   * to the same stored callback.
   */
  private UMShareListener umShareListener = new UMShareListener() {
    @Override
    public void onResult(SHARE_MEDIA platform) {
      if (shareCallback != null) {
        shareCallback.invoke("分享成功");
      }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      if (shareCallback != null) {
        shareCallback.invoke("分享失败");
      }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
      if (shareCallback != null) {
        shareCallback.invoke("分享取消了");
      }
    }
  };
  /**
   * An entry with a null platform stands for copy-link, and the click handler branches on that.
   */
  private List<ShareViewItem> shareViewItems = new ArrayList<>();

  public UMengShareModule(ReactApplicationContext reactContext) {
    super(reactContext);
    shareViewItems.addAll(Arrays.asList(
        new ShareViewItem(R.drawable.umeng_socialize_wechat, "微信", SHARE_MEDIA.WEIXIN),
        new ShareViewItem(R.drawable.umeng_socialize_wxcircle, "微信朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE),
        new ShareViewItem(R.drawable.umeng_socialize_sina_on, "新浪", SHARE_MEDIA.SINA),
        new ShareViewItem(R.drawable.umeng_socialize_qq_on, "QQ", SHARE_MEDIA.QQ),
        new ShareViewItem(R.drawable.umeng_socialize_qzone_on, "QQ空间", SHARE_MEDIA.QZONE)
    ));
    umeng_socialize_num = shareViewItems.size();
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  @ReactMethod
  public void openShare(String shareContent, Boolean isOpenEditor, final Callback callback) {
    shareBean = new Gson().fromJson(shareContent, ShareBean.class);
    shareCallback = callback;
    // A null flag counts as true. The setting is written to the library's static Config, so it
    // applies to all later shares.
    Config.OpenEditor = isOpenEditor == null ? true : isOpenEditor;
    // Keeps at most one extra entry. Example: a call with a copy URL grows the list from 5 to 6,
    // another such call leaves it at 6, and a call without one takes it back to 5.
    if (!TextUtils.isEmpty(shareBean.getCopyUrl())) {
      if (umeng_socialize_num == shareViewItems.size()) {
        shareViewItems.add(new ShareViewItem(R.drawable.umeng_socialize_copyurl, "复制链接", null));
      }
    } else {
      if (shareViewItems.size() > umeng_socialize_num) {
        shareViewItems.remove(shareViewItems.size() - 1);
      }
    }
    new ShareDialog(getCurrentActivity())
        .builder(shareViewItems, new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Image creation and sharing are run on the main thread, and the click handler waits
            // for them.
            ThreadUtils.runOnMainThreadSync(new Runnable() {
              @Override
              public void run() {
                UMImage umImage = null;
                // Uses the remote image URL when one is given, otherwise the bundled share_icon
                // decoded as a bitmap.
                if (!TextUtils.isEmpty(shareBean.getImgUrl())) {
                  umImage = new UMImage(getCurrentActivity(), shareBean.getImgUrl());
                } else {
                  Bitmap bitmap = BitmapFactory.decodeResource(getCurrentActivity().getResources(), R.mipmap.share_icon);
                  umImage = new UMImage(getCurrentActivity(), bitmap);
                }
                // For the copy-link entry, the link is copied and reported and a toast is shown;
                // no ShareAction runs, so the listener is not called.
                if (shareViewItems.get(position).getShare_platform() == null) {
                  ClipboardUtil.copyToClipboard(getCurrentActivity(), shareBean.getCopyUrl());
                  if (shareCallback != null) {
                    shareCallback.invoke("链接已复制");
                  }
                  Toast.makeText(getCurrentActivity(), "链接已复制", Toast.LENGTH_SHORT).show();
                } else if (shareViewItems.get(position).getShare_platform() != SHARE_MEDIA.SINA) {
                  new ShareAction(getCurrentActivity())
                      .setPlatform(shareViewItems.get(position).getShare_platform())
                      .setCallback(umShareListener)
                      .withTitle(TextUtils.isEmpty(shareBean.getTitle()) ? "" : shareBean.getTitle())
                      .withText(TextUtils.isEmpty(shareBean.getText()) ? "" : shareBean.getText())
                      .withMedia(umImage)
                      .withTargetUrl(TextUtils.isEmpty(shareBean.getUrl()) ? "" : shareBean.getUrl())
                      .share();
                } else {
                  // The SINA share omits withTargetUrl and sends only title, text and image.
                  new ShareAction(getCurrentActivity())
                      .setPlatform(shareViewItems.get(position).getShare_platform())
                      .setCallback(umShareListener)
                      .withTitle(TextUtils.isEmpty(shareBean.getTitle()) ? "" : shareBean.getTitle())
                      .withText(TextUtils.isEmpty(shareBean.getText()) ? "" : shareBean.getText())
                      .withMedia(umImage)
                      .share();
                }
              }
            });
          }
        }).show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Passes results to UMShareAPI so the library can complete share flows that return through an
    // activity result.
    UMShareAPI.get(getCurrentActivity()).onActivityResult(requestCode, resultCode, data);
  }
}
