/*
 * Loads the user's own invitation data on creation and caches it in mInvitationData. The view can
 * then copy the code, open the code-entry screen, retry a failed load, or share an invitation
 * link. Copying and sharing both read the code from the cached data, so they rely on an earlier
 * successful load.
 */
package com.welrivel.chengdueye.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.welrivel.chengdueye.bean.InvitationData;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.InvitationView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.InputInvitationActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class InvitationPresenter extends BasePresenter<InvitationView> {

    private IChengDuYanDataModel mModel;
    /**
     * Set only by a successful load; onCopyClick and shareClick read list.codeNumber from it.
     */
    private InvitationData       mInvitationData;

    public InvitationPresenter() {
        mModel = ChengDuYanDataModel.getInstance();
    }


    public void actionInvitationClick() {
        getMvpView().getContext().startActivity(new Intent(getMvpView().getContext(), InputInvitationActivity.class));
    }

    public void onCopyClick() {
        ClipboardManager cm = (ClipboardManager) getMvpView().getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        String text = mInvitationData.list.codeNumber;
// 将文本内容放到系统剪贴板里。
        ClipData myClip = ClipData.newPlainText("text", text);
        // Places the code on the system clipboard as plain text under the label "text", then
        // confirms with a snackbar.
        cm.setPrimaryClip(myClip);
        getMvpView().showSnackBar("已经复制到剪切板");
    }

    @Override
    public void onCreatePresenter() {
        load();
    }

    private void load() {
        mCompositeSubscription.add(mModel.invitationCode().compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(r -> {
                            mInvitationData = r;
                            getMvpView().showView(r);
                            getMvpView().isShowLoad(false);
                        },
                        throwable -> {
                            // A failure only shows the reload control. onReloadClick turns the
                            // loader back on and repeats the same request.
                            getMvpView().isShowReload(true);
                        }));
    }

    public void onReloadClick() {
        getMvpView().isShowLoad(true);
        load();
    }

    public void shareClick(ShareType shareType) {

        // Every target gets an identical ShareBean with the fixed app title and the link as its
        // third and fifth arguments. Only the platform differs: wechat maps to WEIXIN, friend to
        // WEIXIN_CIRCLE, weibo to SINA.
        String url = ChengDuYanApi.getInvitationUrl(mInvitationData.list.codeNumber);

        switch (shareType) {
            case wechat:
                getMvpView().openShareByPlatform(new ShareBean("成都眼", null, url, null, url), SHARE_MEDIA.WEIXIN);
                break;
            case friend:
                getMvpView().openShareByPlatform(new ShareBean("成都眼", null, url, null, url), SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case weibo:
                getMvpView().openShareByPlatform(new ShareBean("成都眼", null, url, null, url), SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * Share targets accepted by shareClick; each maps to exactly one SHARE_MEDIA platform.
     */
    public enum ShareType {
        wechat, friend, weibo
    }
}
