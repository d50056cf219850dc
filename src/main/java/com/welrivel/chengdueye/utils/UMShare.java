/*
 * Shares a ShareBean through the UMeng social SDK. share shows ShareExtraDialog and builds a
 * ShareAction once a platform is picked, while shareByPlatform builds one directly for a given
 * platform. Both attach a MyUMShareListener, which shows a toast and forwards the outcome to
 * whichever UMShareCallback and ShareListener are set on this object when the SDK reports back.
 */
package com.welrivel.chengdueye.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.widget.ShareExtraDialog;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class UMShare {

  public void share(final Activity context, final ShareBean shareBean, Boolean isBBS, final ExtraBtnListener listener) {
    // Config.OpenEditor is a static SDK setting, so turning it on here affects every later share
    // in the process.
    Config.OpenEditor = true; // 开启编辑面板

    // The copy button is offered only when the bean has a non-empty copy URL; a null isBBS counts
    // as false.
    boolean hasCopy = !TextUtils.isEmpty(shareBean.getCopyUrl());

    boolean showSingleList = isBBS != null && isBBS;

    ShareExtraDialog shareExtraDialog = new ShareExtraDialog(context).builder(showSingleList, hasCopy, new ShareExtraDialog.ShareExtraClickListener() {
      @Override
      public void onShare(SHARE_MEDIA platform) {
        UMImage imagelocal;
        // A non-empty image URL is shared as a remote image; otherwise the bundled share_icon is
        // decoded and shared.
        if (!TextUtils.isEmpty(shareBean.getImgUrl())) {
          imagelocal = new UMImage(context, shareBean.getImgUrl());//网络图片
        } else {
          imagelocal = new UMImage(context, BitmapFactory.
              decodeResource(context.getResources(), R.mipmap.share_icon));
        }

        String shareDefaultTxt = context.getResources().getString(R.string.str_share_default_txt);
        // Sina posts get title, text and image but no target URL; every other platform also
        // receives the bean's URL. An empty string replaces a missing title or URL, and the
        // default text replaces missing text.
        if (platform != SHARE_MEDIA.SINA) {

          new ShareAction(context).setPlatform(platform).setCallback(new MyUMShareListener())
              .withTitle(TextUtils.isEmpty(shareBean.getTitle()) ? "" : shareBean.getTitle())
              .withText(TextUtils.isEmpty(shareBean.getText()) ? shareDefaultTxt : shareBean.getText())
              .withMedia(imagelocal)
              .withTargetUrl(TextUtils.isEmpty(shareBean.getUrl()) ? "" : shareBean.getUrl()).share();
        }else {
          new ShareAction(context).setPlatform(platform).setCallback(new MyUMShareListener())
              .withTitle(TextUtils.isEmpty(shareBean.getTitle()) ? "" : shareBean.getTitle())
              .withText(TextUtils.isEmpty(shareBean.getText()) ? shareDefaultTxt : shareBean.getText())
              .withMedia(imagelocal).share();
        }

      }

      @Override
      public void onExtra(ShareExtraDialog.ExtraBtns ac) {
        // The copy action is handled here with a toast; any other extra button goes to the
        // caller's listener and is ignored when that listener is null.
        if (ac == ShareExtraDialog.ExtraBtns.ACTION_COPY) {
          ClipboardUtil.copyToClipboard(context, shareBean.getCopyUrl());
          ToastUtil.showShort(context.getResources().getString(R.string.str_share_copy_suc));
        } else if (listener != null) {
          listener.onExtra(ac);
        }
      }
    });
    shareExtraDialog.show();

  }

  public void shareByPlatform(final Activity context, final ShareBean shareBean, SHARE_MEDIA platform) {
    Config.OpenEditor = true; // 开启编辑面板

    UMImage imagelocal;
    if (!TextUtils.isEmpty(shareBean.getImgUrl())) {
      imagelocal = new UMImage(context, shareBean.getImgUrl());//网络图片
    } else {
      imagelocal = new UMImage(context, BitmapFactory.
          decodeResource(context.getResources(), R.mipmap.share_icon));
    }

    String shareDefaultTxt = context.getResources().getString(R.string.str_share_default_txt);
    // Here the shared text is the bean's title, or empty, for non-Sina platforms and always the
    // default text for Sina; the bean's own text is not used.
    if (platform != SHARE_MEDIA.SINA) {

      new ShareAction(context).setPlatform(platform).setCallback(new MyUMShareListener())
          .withTitle(TextUtils.isEmpty(shareBean.getTitle()) ? "" : shareBean.getTitle())
          .withText(TextUtils.isEmpty(shareBean.getTitle()) ? "" : shareBean.getTitle())
          .withMedia(imagelocal)
          .withTargetUrl(TextUtils.isEmpty(shareBean.getUrl()) ? "" : shareBean.getUrl()).share();
    }else {
      new ShareAction(context).setPlatform(platform).setCallback(new MyUMShareListener())
          .withTitle(TextUtils.isEmpty(shareBean.getTitle()) ? "" : shareBean.getTitle())
          .withText(shareDefaultTxt)
          .withMedia(imagelocal).share();
    }
  }

  /**
   * Reads callback and mShareListener when the SDK calls back, not when the share starts, so
   * setters called in between still take effect.
   */
  private class MyUMShareListener implements UMShareListener {
    @Override
    public void onResult(SHARE_MEDIA platform) {
      if (callback != null) {
        callback.onResult(platform);
      }
      // The platform's enum name WEIXIN_FAVORITE switches the success toast to the favourite
      // wording.
      if (platform.name().equals("WEIXIN_FAVORITE")) {
        ToastUtil.showShort(platform + " 收藏成功啦");
      } else {
        ToastUtil.showShort(platform + " 分享成功啦");
      }
      if (mShareListener != null) mShareListener.onResult(platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      ToastUtil.showShort(platform + " 分享失败啦");
      if (mShareListener != null) mShareListener.onError(platform, t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
      // A cancel shows no toast and only notifies the ShareListener.
      if (mShareListener != null) mShareListener.onCancel(platform);
    }
  }

  /**
   * Told only of successful results, before the success toast and the ShareListener.
   */
  private UMShareCallback callback;

  public void setCallback(UMShareCallback callback) {
    this.callback = callback;
  }

  public interface UMShareCallback {
    void onResult(SHARE_MEDIA platform);
  }

  private ShareListener mShareListener;
  public void setShareListener(ShareListener shareListener) {
    mShareListener = shareListener;
  }
  public interface ShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
  }

  public interface ExtraBtnListener {
    void onExtra(ShareExtraDialog.ExtraBtns ac);
  }

}
