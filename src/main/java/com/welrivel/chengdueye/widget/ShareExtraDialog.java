/*
 * A bottom-anchored share sheet built on a Dialog. Five rows share to a SHARE_MEDIA platform and
 * four rows report an ExtraBtns action. Construct it, then call builder once before setCancelable,
 * setCanceledOnTouchOutside or show, because all three use the dialog that builder creates. Each
 * click maps the tapped row's id to a platform or action, notifies the listener and then dismisses
 * the sheet.
 */
package com.welrivel.chengdueye.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.utils.ScreenInfoUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 用途：      分享和额外按钮
 */

public class ShareExtraDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private LinearLayout ll_weixin;
    private LinearLayout ll_wxcircle;
    private LinearLayout ll_qq;
    private LinearLayout ll_sina;
    private LinearLayout ll_qzone;
    private LinearLayout ll_copy;
    private LinearLayout ll_bbs;
    private LinearLayout ll_extra;
    private LinearLayout ll_zklz;
    private LinearLayout ll_lc;
    private LinearLayout ll_jb;

    /**
     * One value per extra row, passed to onExtra: copy, author-only, jump and report.
     */
    public enum ExtraBtns {
        ACTION_COPY, ACTION_AUTHORONLY, ACTION_JUMP, ACTION_REPORT
    }

    /**
     * Receives either a platform for sharing or an extra action, never both for one tap.
     */
    public interface ShareExtraClickListener {
        void onShare(SHARE_MEDIA platform);

        void onExtra(ExtraBtns extra);
    }

    private ShareExtraClickListener listener;

    public ShareExtraDialog(Context context) {
        this.context = context;
    }

    /**
     * Visibility rules: with isShowBBSExtra the bbs row shows, and copy is hidden when isShowCopy
     * is false. Without it the bbs row is hidden, and the whole extra area is hidden when
     * isShowCopy is also false. The inflated view is stretched to the full screen width.
     */
    public ShareExtraDialog builder(boolean isShowBBSExtra, boolean isShowCopy, ShareExtraClickListener listener) {
        this.listener = listener;
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_share_extra, null);
        // 获取自定义Dialog布局中的控件
        view.setMinimumWidth(ScreenInfoUtils.screenWidth);
        ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        ll_wxcircle = (LinearLayout) view.findViewById(R.id.ll_wxcircle);
        ll_qq = (LinearLayout) view.findViewById(R.id.ll_qq);
        ll_sina = (LinearLayout) view.findViewById(R.id.ll_sina);
        ll_qzone = (LinearLayout) view.findViewById(R.id.ll_qzone);
        ll_extra = (LinearLayout) view.findViewById(R.id.ll_extra);
        ll_bbs = (LinearLayout) view.findViewById(R.id.ll_bbs);
        ll_copy = (LinearLayout) view.findViewById(R.id.ll_copy);
        ll_zklz = (LinearLayout) view.findViewById(R.id.ll_zklz);
        ll_lc = (LinearLayout) view.findViewById(R.id.ll_lc);
        ll_jb = (LinearLayout) view.findViewById(R.id.ll_jb);

        if (isShowBBSExtra) {
            ll_bbs.setVisibility(View.VISIBLE);
            if (!isShowCopy) {
                ll_copy.setVisibility(View.GONE);
            }
        } else {
            ll_bbs.setVisibility(View.GONE);
            if (!isShowCopy) {
                ll_extra.setVisibility(View.GONE);
            }
        }

        // All nine rows get this listener even when hidden, which is harmless because gone rows
        // cannot be tapped. The ll_bbs and ll_extra containers are not listed, so they trigger
        // nothing.
        LinearLayout[] views = new LinearLayout[]{ll_weixin, ll_wxcircle, ll_qq, ll_sina, ll_qzone, ll_copy, ll_zklz, ll_lc, ll_jb};
        for (LinearLayout layout : views) {
            layout.setOnClickListener(this);
        }

        dialog = new Dialog(context, R.style.umeng_socialize_popup_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with x and y at 0 keeps the sheet flush with the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        dialogWindow.setAttributes(lp);
        // Tapping outside dismisses the sheet by default. Callers can chain
        // setCanceledOnTouchOutside after builder to change this.
        setCanceledOnTouchOutside(true);
        return this;
    }

    /**
     * Returns this so the call can be chained. It needs builder to have run first, or dialog is
     * still null.
     */
    public ShareExtraDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShareExtraDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // With no listener a tap does nothing and the sheet stays open.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.ll_weixin:
                    listener.onShare(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.ll_wxcircle:
                    listener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.ll_qq:
                    listener.onShare(SHARE_MEDIA.QQ);
                    break;
                case R.id.ll_sina:
                    listener.onShare(SHARE_MEDIA.SINA);
                    break;
                case R.id.ll_qzone:
                    listener.onShare(SHARE_MEDIA.QZONE);
                    break;
                case R.id.ll_copy:
                    listener.onExtra(ExtraBtns.ACTION_COPY);
                    break;
                case R.id.ll_zklz:
                    listener.onExtra(ExtraBtns.ACTION_AUTHORONLY);
                    break;
                case R.id.ll_lc:
                    listener.onExtra(ExtraBtns.ACTION_JUMP);
                    break;
                case R.id.ll_jb:
                    listener.onExtra(ExtraBtns.ACTION_REPORT);
                    break;
                default:
                    break;
            }
            // Dismisses after every listener call, including taps on ids the switch does not
            // match.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

}
