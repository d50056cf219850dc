/*
 * Shows the Yummy anti-theft screen. initViews wires the top bar's back and help buttons and fills
 * the use-record list from a string array. setData, declared by YummySecurityView, fills the
 * bound-devices list from parallel name, time and code lists. Tapping any device opens a dialog
 * whose button calls the hot line. The presenter is created in initData and returned by
 * getPresenter, and failures passed to onFailure change nothing on screen.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.YummyDevicesAdapter;
import com.welrivel.chengdueye.adapter.YummySecurityAdapter;
import com.welrivel.chengdueye.bean.YummyDevicesBean;
import com.welrivel.chengdueye.bean.YummyDevicesData;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.YummySecurityPresenter;
import com.welrivel.chengdueye.presenter.iview.YummySecurityView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.widget.Topbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Yummy设备防盗器 <br/>
 */
public class YummySecurityActivity extends BaseAppCompatActivity implements YummySecurityView {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.rv_devices)
    RecyclerView rv_devices;
    @BindView(R.id.rv_useRecord)
    RecyclerView rv_useRecord;
    @BindView(R.id.ll_devices)
    LinearLayout ll_devices;
    /**
     * Each entry becomes one row of the use-record list, in array order.
     */
    @BindArray(R.array.yummySecurityOptions)
    String[] yummySecurityOptions;
    /**
     * The number dialed from the device dialog.
     */
    @BindString(R.string.hot_line)
    String hot_line;
    private YummySecurityPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yummy_security;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        //左上角返回按钮
        topbar.getLeftMenu().setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {
                finish();
            }
        });
        //右上角问号按钮
        topbar.getRightMenu().setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {
                ProtocolUtils.goNext(this, ChengDuYanApi.getYummyHelpUrl());
            }
        });
        //配置使用记录
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rv_useRecord.setLayoutManager(layoutManager);
        rv_useRecord.setHasFixedSize(true);
        rv_useRecord.setNestedScrollingEnabled(false);
        rv_useRecord.setAdapter(new YummySecurityAdapter(this, Arrays.asList(yummySecurityOptions)));
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        presenter = new YummySecurityPresenter();
    }

    @Override
    public void onFailure(Throwable t) {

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
    public void setData(YummyDevicesData data) {
        //绑定设备列表
        if (data.getNamePhones() == null || data.getNamePhones().size() == 0) {
            ll_devices.setVisibility(View.GONE);
        } else {
            ll_devices.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            rv_devices.setLayoutManager(layoutManager);
            rv_devices.setHasFixedSize(true);
            rv_devices.setNestedScrollingEnabled(false);
            List<YummyDevicesBean> devicesBeanList = new ArrayList<>();
            // The name list sets the count, and time and code are read at the same index. If
            // timePhones or codePhones is null or shorter, the exception is swallowed and the bean
            // keeps whatever was set before it. For example, three names and two times give a
            // third bean with a name only.
            for (int i = 0; i < data.getNamePhones().size(); i++) {
                YummyDevicesBean bean = new YummyDevicesBean();
                bean.setNamePhone(data.getNamePhones().get(i));
                try {
                    bean.setTimePhone(data.getTimePhones().get(i));
                    bean.setCodePhone(data.getCodePhones().get(i));
                } catch (Exception e) {

                }
                devicesBeanList.add(bean);
            }
            YummyDevicesAdapter adapter = new YummyDevicesAdapter(this, devicesBeanList);
            rv_devices.setAdapter(adapter);
            // The phone name passed in is not used. Every device shows the same warning dialog,
            // whose button listener dials hot_line through CommonUtils.callPhone.
            adapter.setListener(phoneName -> {
                showDialog("警告", "解绑请联系客服！", "取消", "联系客服", null, (dialogInterface, i) -> CommonUtils.callPhone(getActivity(), hot_line), false);
            });
        }
    }
}
