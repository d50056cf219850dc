/*
 * Shows another user's profile header (nickname, level title, two credit counts, avatar and a
 * blurred copy of it as backdrop) and serves as the view for a follow presenter and a blacklist
 * presenter. The caller passes the profile with setInfoBean and then calls loadView; both click
 * handlers read the user's uid from that same bean. The shield and follow labels act as the stored
 * state. A click compares the current label with string resources to pick add or remove, and the
 * presenter callbacks setFollowStatus and setBlackStatus rewrite those labels. showSnackbar needs
 * setmAppbar to have been called first.
 */
package com.welrivel.chengdueye.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.OtherCenterBbsListBean;
import com.welrivel.chengdueye.presenter.BlackPresenter;
import com.welrivel.chengdueye.presenter.FollowPresenter;
import com.welrivel.chengdueye.presenter.iview.BlackView;
import com.welrivel.chengdueye.presenter.iview.FollowView;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import rx.Observable;

/**
 * 用途：      个人中心UI View
 */

public class PersonalCenterHeaderView extends AppBarLayout implements FollowView,BlackView{

    private View view;
    private RoundTextView mShield;
    private TextView mUserName;
    private TextView mUserLevel;
    private TextView mTextMi;
    private TextView mTextFlower;
    private ImageView mFollowImage;
    private SimpleDraweeView mBackgroundImage;
    private SimpleDraweeView mUserImage;
    private TextView mFollowText;
    private RoundLinearLayout mRvFollow;
    private OtherCenterBbsListBean.InfoBean infoBean;
    private String name;
    private FollowPresenter mFollowPresenter;
    private BlackPresenter mBlackPresenter;
    private AppBarLayout mAppbar;
    private Context mContext;
    /**
     * Must be called before loadView and before the user can tap the shield or follow button,
     * because all three dereference infoBean and its members.
     */
    public void setInfoBean(OtherCenterBbsListBean.InfoBean infoBean) {
        this.infoBean = infoBean;
    }

    /**
     * Inflation and presenter setup happen here, so every child view and both presenters exist
     * before any setter or callback can run.
     */
    public PersonalCenterHeaderView(Context context) {
        super(context);
        mContext=context;
        setView();
        setListener();
    }

    private void setView() {
        // Inflating with this as root attaches the layout as children of this AppBarLayout and
        // returns this, so the findViewById calls below search this header's own children.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_personal_center,this);
        mShield=(RoundTextView)view.findViewById(R.id.shield);
        mUserName=(TextView)view.findViewById(R.id.user_name);
        mUserLevel=(TextView)view.findViewById(R.id.user_level);
        mTextMi=(TextView)view.findViewById(R.id.text_mi);
        mTextFlower=(TextView)view.findViewById(R.id.text_flower);
        mFollowImage=(ImageView)view.findViewById(R.id.follow_image);
        mBackgroundImage=(SimpleDraweeView)view.findViewById(R.id.background_image);
        mUserImage=(SimpleDraweeView)view.findViewById(R.id.user_image);
        mFollowText=(TextView)view.findViewById(R.id.follow_text);
        mRvFollow=(RoundLinearLayout)view.findViewById(R.id.rv_follow);
    }

    private void setListener() {
        mFollowPresenter = new FollowPresenter();
        // This header implements both FollowView and BlackView, which is what lets it be attached
        // to each presenter.
        mFollowPresenter.attachView(this);

        mBlackPresenter = new BlackPresenter();
        mBlackPresenter.attachView(this);
        // The shield label doubles as the blacklist state. If it reads add_black, a tap adds the
        // uid, and if it reads remove_black, a tap removes it. Any other text does nothing.
        mShield.setOnClickListener(view -> {
            if(mShield.getText().equals(mContext.getString(R.string.add_black))){
                mBlackPresenter.addBlack(infoBean.getMembers().getUid());
            }else if(mShield.getText().equals(mContext.getString(R.string.remove_black))){
                mBlackPresenter.removeBlack(infoBean.getMembers().getUid());
            }
        });
        // Same scheme for following: the del_friends label means the user is already followed, so
        // a tap unfollows, and the add_friends label means a tap follows.
        mRvFollow.setOnClickListener(view -> {
            if(mFollowText.getText().equals(mContext.getString(R.string.del_friends))){
                mFollowPresenter.unFollow(infoBean.getMembers().getUid());
            }else if(mFollowText.getText().equals(mContext.getString(R.string.add_friends))){
                mFollowPresenter.follow(infoBean.getMembers().getUid());
            }
        });
    }

    /**
     * Fills every widget from infoBean, so infoBean and getMembers() must be non-null. For
     * example, isBlack() true sets the label to remove_black, so the first tap on the shield
     * removes the user from the blacklist.
     */
    public void loadView() {
        //是否拉黑
        if(infoBean.getMembers().isBlack()){
            mShield.setText(mContext.getString(R.string.remove_black));
        }else{
            mShield.setText(mContext.getString(R.string.add_black));
        }
        //添加名字
        name=infoBean.getMembers().getNikcname();
        mUserName.setText(name);
        //等级
        mUserLevel.setText(infoBean.getMembers().getGrouptitle());
        //获取是否是好友
        setFollowStatus(infoBean.getMembers().isIsFriend());
        //添加鲜花
        mTextFlower.setText(infoBean.getMembers().getExtcredits7());
        //添加米粒
        mTextMi.setText(infoBean.getMembers().getExtcredits1());
        //加载头像
        FrescoUtils.displayWithResize(150,150,Uri.parse(infoBean.getMembers().getAvatar()),mUserImage);
        //添加背景头像
        FrescoUtils.displayWithBlur(20,Uri.parse(infoBean.getMembers().getAvatar()),mBackgroundImage);

    }

    @Override
    public void showSnackbar(String warn) {
        // Needs setmAppbar() to have been called first, since the snackbar is anchored on mAppbar.
        Snackbar.make(mAppbar,warn,Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setFollowStatus(boolean status) {
        //true：已关注 false：未关注
        if(status){
            mFollowImage.setVisibility(GONE);
            mFollowText.setText(mContext.getString(R.string.del_friends));
        }else{
            mFollowText.setText(mContext.getString(R.string.add_friends));
            mFollowImage.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setFollowButtonEnable(boolean status) {

    }

    @Override
    public void setFollowStatusByPos(boolean status, int pos) {
        //true：已关注 false：未关注
        if(status){
            mFollowImage.setVisibility(GONE);
            mFollowText.setText(mContext.getString(R.string.del_friends));
        }else{
            mFollowText.setText(mContext.getString(R.string.add_friends));
            mFollowImage.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setBlackStatus(boolean status) {
        //是拉入黑名单
        if(status){
            mShield.setText(mContext.getString(R.string.remove_black));
        }else{
            mShield.setText(mContext.getString(R.string.add_black));
        }
    }

    @Override
    public void setBlackButtonEnable(boolean status) {
        // Enables or disables the shield button, and with it the blacklist click handler.
        mShield.setEnabled(status);
    }

    @Override
    public void onFailure(Throwable e) {

    }

    @Override
    public void onFailureNextPage() {

    }

    @Override
    public void showDialog(@Nullable String title, String Message, @Nullable String negativeName, @NonNull String positiveName, @Nullable DialogInterface.OnClickListener negativeButtonOnClickListener, @NonNull DialogInterface.OnClickListener positiveButtonOnClickListener, Boolean isCancelable) {

    }

    @Override
    public void showProgessDialog(boolean flag, String message) {

    }

    @Override
    public void showProgessDialog(boolean flag, String message, DialogInterface.OnKeyListener mOnKeyListener) {

    }

    @Override
    public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public Observable<Boolean> checkPermission(int perminChineseName, String... perms) {
        return null;
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void startActivity(Intent intent) {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

    }

    @Override
    public void finish() {

    }

    /**
     * The bar stored here is the snackbar anchor and is separate from this header, even though
     * both are AppBarLayouts.
     */
    public void setmAppbar(AppBarLayout mAppbar) {
        this.mAppbar=mAppbar;
    }
}
