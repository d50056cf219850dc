/*
 * Checks a new password that is typed twice and then either registers with an SMS code and number
 * or resets the password, depending on a mode number taken from the fragment arguments.
 * onCreatePresenter must run before onNextClick, because it loads the mode, code and number that
 * the two request methods read. Each request is added to the shared composite subscription and
 * runs on an IO thread. It reports back on the main thread, where it closes the progress dialog
 * and shows either success or the error message.
 */
package com.welrivel.chengdueye.presenter;

import android.text.TextUtils;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IUserPassportModel;
import com.welrivel.chengdueye.model.impl.UserPassportModel;
import com.welrivel.chengdueye.presenter.iview.SetPasswordView;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class SetPasswordFragmentPresenter extends BasePresenter<SetPasswordView> {
    private IUserPassportModel userPassportModel;
    /**
     * Mode read from the arguments: 0 registers and 1 resets. It stays -1 until onCreatePresenter
     * runs, and any other value lets onNextClick validate the input but send nothing.
     */
    private int type;
    private String code;
    private String number;

    public SetPasswordFragmentPresenter() {
        userPassportModel = UserPassportModel.getInstance();
        type = -1;
        code = "";
        number = "";
    }

    @Override
    public void onCreatePresenter() {
        // Bundle.getInt returns 0 for a missing key, so arguments without a type fall into the
        // registration path. getString returns null for a missing key instead, which replaces the
        // empty-string defaults.
        type = getMvpView().getArguments().getInt("SetPasswordFragment.key.type");
        code = getMvpView().getArguments().getString("SetPasswordFragment.key.code");
        number = getMvpView().getArguments().getString("SetPasswordFragment.key.number");
    }

    public void onNextClick() {

        // Checks run in order and stop at the first failure: empty, then shorter than 6 characters
        // ("12345" fails, "123456" passes), then different from the confirmation field.
        if (TextUtils.isEmpty(getMvpView().getPassword())) {

            getMvpView().showFailedUI(MyApplication.getContext().getString(R.string.str_login_pwd_hint));

        } else if (getMvpView().getPassword().length() < 6) {

            getMvpView().showFailedUI(MyApplication.getContext().getString(R.string.str_pwd_at_least_6_bit));

        } else if (!getMvpView().getPassword().equals(getMvpView().getPasswordOnce())) {

            getMvpView().showFailedUI(MyApplication.getContext().getString(R.string.entered_passwords_differ));

        } else {

            if (type == 0) {
                getMvpView().showDialog(true, MyApplication.getContext().getString(R.string.under_login));
            }
            if (type == 1) {
                getMvpView().showDialog(true, MyApplication.getContext().getString(R.string.reset_password));
            }
            if (type == 0) {
                logup();
            }
            if (type == 1) {
                resetPassword();
            }
        }
    }

    private void logup() {
        // The SMS code is passed first and the number second, the reverse of the order used in
        // resetPassword.
        mCompositeSubscription.add(userPassportModel.logupMsmWithPassword(code, number, getMvpView().getPassword())
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(result -> {
                    getMvpView().succeed(MyApplication.getContext().getString(R.string.log_up_success));
                    getMvpView().showDialog(false, null);
                    // After a successful registration, an empty PassportCustomData is broadcast on
                    // the RxBus so subscribers elsewhere can react; the reset path posts nothing.
                    RxBus.getDefault().post(new PassportCustomData());

                }, throwable -> {

                    // The throwable's message is joined after a colon, so a null message shows as
                    // the text "null".
                    getMvpView().showFailedUI(MyApplication.getContext().getString(R.string.log_up_failed) + ":" + throwable.getMessage());
                    getMvpView().showDialog(false, null);
                }));
    }

    private void resetPassword() {
        mCompositeSubscription.add(userPassportModel.resetPassword(number, code, getMvpView().getPassword())
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(result -> {
                    getMvpView().succeed(MyApplication.getContext().getString(R.string.reset_password_success));
                    getMvpView().showDialog(false, null);

                }, throwable -> {
                    getMvpView().showFailedUI(MyApplication.getContext().getString(R.string.reset_password_failed) + ":" + throwable.getMessage());
                    getMvpView().showDialog(false, null);
                }));
    }


}
