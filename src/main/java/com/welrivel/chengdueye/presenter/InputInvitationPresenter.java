/*
 * Sends the invitation code typed in the view to the data model and reports the outcome back to
 * the view.
 */
package com.welrivel.chengdueye.presenter;

import android.text.TextUtils;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.InputInvitationView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class InputInvitationPresenter extends BasePresenter<InputInvitationView> {

    private IChengDuYanDataModel mModel;

    public InputInvitationPresenter() {
        mModel = ChengDuYanDataModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {
    }

    public void onCheckClick() {
        // Empty or null input sends no request. The view's text is read once for the check and
        // again for the request. Success goes to checksuccess and any error to showSnackbar, both
        // on the main thread.
        if (!TextUtils.isEmpty(getMvpView().getString()))
            mCompositeSubscription.add(mModel.inputinvitationCode(getMvpView().getString()).compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(getMvpView()::checksuccess, getMvpView()::showSnackbar));
    }
}
