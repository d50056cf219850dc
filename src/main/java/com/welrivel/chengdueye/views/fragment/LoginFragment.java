/*
 * Login screen offering username and password login plus QQ and Weibo sign-in, driven by
 * LoginFragmentPresenter. The presenter reads the inputs through getUserName and getPassWord,
 * shows or hides a blocking dialog through showDialog, and finishes the host activity through
 * loginSucceed. The third-party buttons run the share SDK's OAuth flow and send the returned
 * access token, tagged with a platform name, to the same presenter. Both presenter and umShareAPI
 * are created in initData and used by the click listeners.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseLazyFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.LoginFragmentPresenter;
import com.welrivel.chengdueye.presenter.iview.LoginFragmentView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.OtherAppIsAvilibleUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.flyco.roundview.RoundTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginFragment extends BaseLazyFragment implements LoginFragmentView {
    /**
     * These fields are package-private so LoginFragment_ViewBinding, in the same package, can set
     * them directly.
     */
    @BindView(R.id.login_with_qq_image)
    ImageView mImageViewWithQQ;
    @BindView(R.id.login_with_weibo_image)
    ImageView mImageViewWithWeibo;
    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.radius_login)
    RoundTextView mRoundTextView;
    @BindView(R.id.forgetPassword)
    TextView mTextView;
    /**
     * Title of the blocking dialog shown while a login runs.
     */
    @BindString(R.string.under_login)
    String mStringUnderLogin;
    @BindView(R.id.other_app)
    LinearLayout other_app;
    private LoginFragmentPresenter presenter;
    private UMShareAPI umShareAPI;
    /**
     * Created on the first showDialog(true) and reused by every later call.
     */
    private AlertDialog alertDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        //未安装对应APP时隐藏其登录入口，两者都未安装时隐藏整个第三方登录区域
        if (!OtherAppIsAvilibleUtils.isQQClientAvailable(getContext()))
            mImageViewWithQQ.setVisibility(View.GONE);
        if (!OtherAppIsAvilibleUtils.isWeiboAvilible(getContext()))
            mImageViewWithWeibo.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the empty area's space in the layout.
        if (!OtherAppIsAvilibleUtils.isQQClientAvailable(getContext()) && !OtherAppIsAvilibleUtils.isWeiboAvilible(getContext()))
            other_app.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners() {
        mImageViewWithWeibo.setOnClickListener(v -> {
            // isFastClick drops repeated taps, so one tap starts only one OAuth flow.
            if (!ClickUtils.isFastClick())
                umShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                        // Only access_token is used; if the map lacks it, nothing happens and no
                        // message is shown.
                        String token = map.get("access_token");
                        // The string "weibo" or "qq" tells the presenter which platform issued the
                        // token.
                        if (token != null)
                            presenter.loginWithOauth("weibo", token);
                    }

                    // Weibo errors and cancels are dropped silently, while the QQ callbacks below
                    // log them.
                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                    }
                });
        });
        mImageViewWithQQ.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick())
                umShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                        String token = map.get("access_token");
                        if (token != null)
                            presenter.loginWithOauth("qq", token);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                        LogUtils.d("失败" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        LogUtils.d("取消");
                    }
                });
        });
        // The presenter pulls the username and password itself through the getters below.
        mRoundTextView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick())
                presenter.onLoginClick();
        });
        mTextView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick())
                presenter.onForgetClick();
        });
    }

    @Override
    protected void initData() {
        presenter = new LoginFragmentPresenter();
        umShareAPI = UMShareAPI.get(getActivity());
    }

    @Override
    public void showLoginedUI(String s) {
        ToastUtil.showShort(s);
    }

    @Override
    public void loginSucceed() {
        // Closing the host activity is the only success action here; a message, if any, goes
        // through showLoginedUI.
        getActivity().finish();
    }

    @Override
    public String getUserName() {
        // Returned as typed, without trimming; checks for empty input are left to the presenter.
        return editUserName.getText().toString();
    }

    @Override
    public String getPassWord() {
        return editPassword.getText().toString();
    }


    @Override
    public void showDialog(boolean isShow) {
        if (isShow) {
            // Only the view inflated on the first call is set on the dialog; later calls reuse
            // that dialog as built.
            View dialog = getLayoutInflater(null).inflate(R.layout.view_dialog_view, null);
            if (alertDialog == null) {
                alertDialog = new AlertDialog.Builder(getContext()).create();
                alertDialog.setView(dialog);
                alertDialog.setTitle(mStringUnderLogin);
                // Not cancelable, so back or an outside tap cannot close it; only
                // showDialog(false) does.
                alertDialog.setCancelable(false);
            }
            alertDialog.show();
        } else if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("fragment调用");
        // Forwards the result unchanged to the base fragment handling after logging.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
