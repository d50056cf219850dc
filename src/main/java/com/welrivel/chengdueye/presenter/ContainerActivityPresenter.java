/*
 * Presenter for a container screen that reads its launch extras, sets a title and puts either the
 * set-password or the register fragment into R.id.container. A login-type value picks the
 * set-password mode, and an RxBus EventOpenPassword can later swap the set-password fragment in.
 * Fragment instances are cached in fields, so a later swap reuses the first one built.
 */
package com.welrivel.chengdueye.presenter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventOpenPassword;
import com.welrivel.chengdueye.presenter.iview.ContainerView;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.views.fragment.RegisterFragment;
import com.welrivel.chengdueye.views.fragment.SetPasswordFragment;

public class ContainerActivityPresenter extends BasePresenter<ContainerView>{

    /**
     * Created once and reused, so an event after setFragment built it keeps the earlier code and
     * number.
     */
    private SetPasswordFragment setPasswordFragment;
    private String number;
    private RegisterFragment mRegisterFragment;
    /**
     * Bundle.getInt returns 0 for an absent key, so a missing type extra reads as 0, not -1.
     */
    private int type = -1;
    private int typeLog = -1;
    /**
     * Stays empty unless the code extra is present.
     */
    private String code ="";


    @Override
    public void onCreatePresenter() {
        // Builds the fragment in mode 1 from the event's code and number only when none is cached
        // yet.
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventOpenPassword.class)
                .subscribe(eventOpenPassword -> {
                    FragmentManager fm = getMvpView().getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    if (setPasswordFragment == null) {
                        setPasswordFragment = SetPasswordFragment.newInstance(1,eventOpenPassword.getCode(),eventOpenPassword.getNumber());
                    }
                    transaction.replace(R.id.container, setPasswordFragment);
                    transaction.commit();
                }));
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        number = getMvpView().getIntent().getExtras().getString("containeractivity.key.num");
        type = getMvpView().getIntent().getExtras().getInt("containeractivity.key.type");
        typeLog = getMvpView().getIntent().getExtras().getInt("containeractivity.key.log");
        if(getMvpView().getIntent().getExtras().getString("containeractivity.key.code")!=null) {
            code = getMvpView().getIntent().getExtras().getString("containeractivity.key.code");
        }
        Log.d("type",type+"");
        Log.d("typeLog",typeLog+"");
        // Type 0 sets the check-password title, type 1 the forget-password title; other values
        // leave the title unchanged.
        if(type==0){
            getMvpView().setText(MyApplication.getContext().getString(R.string.check_password));
        }
        if(type==1){
            getMvpView().setText(MyApplication.getContext().getString(R.string.forget_password));
        }
        // Must run after the extras are read, since it branches on type and typeLog.
        setFragment();
    }


    private void setFragment() {
        FragmentManager fm = getMvpView().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if(type==0){
            if (setPasswordFragment == null) {
                // typeLog 3 maps to mode 1 and typeLog 2 to mode 0.
                if(typeLog==3)
                    setPasswordFragment = SetPasswordFragment.newInstance(1,code,number);
                if(typeLog==2)
                    setPasswordFragment = SetPasswordFragment.newInstance(0,code,number);
            }
            transaction.replace(R.id.container, setPasswordFragment);
            transaction.commit();
        }
        // Type 1 shows the register fragment in mode 1; for any type other than 0 or 1 the
        // transaction is never committed.
        if(type==1){
            if (mRegisterFragment == null) {
                mRegisterFragment = RegisterFragment.newInstance(1);
            }
            transaction.replace(R.id.container, mRegisterFragment);
            transaction.commit();
            Log.d("type","调用");
        }


    }

    public void onBackClick(){
        getMvpView().finish();
    }



}
