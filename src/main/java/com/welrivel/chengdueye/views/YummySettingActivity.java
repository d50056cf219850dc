/*
 * Builds the Yummy settings list. initViews turns each entry of a string-array resource into a
 * titled row. It fills the first row's subtitle from the application's card data, gives the third
 * row a fixed "0" and puts the hot line on the last row. initListeners wires the top bar's back
 * and help buttons, and initData creates the presenter returned by getPresenter. onFailure
 * recomputes the first row's subtitle from the card's days and refreshes only that row.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.YummySettingAdapter;
import com.welrivel.chengdueye.bean.YummySettingBean;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.YummySettingPresenter;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.SwipeBackHelperUtils;
import com.welrivel.chengdueye.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

public class YummySettingActivity extends BaseAppCompatActivity implements MvpView {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.rv_setting)
    RecyclerView rv_setting;
    @BindArray(R.array.yummySettingOptions)
    String[] yummySettingOptions;
    @BindString(R.string.hot_line)
    String hot_line;

    private YummySettingPresenter presenter;

    private YummySettingAdapter adapter;

    /**
     * Passed to the adapter; onFailure changes row 0 in this list and then notifies the adapter.
     */
    private List<YummySettingBean> settingBeanList;//设置项列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yummy_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        SwipeBackHelperUtils.EnableSwipeTabActivity(this);
        rv_setting.setLayoutManager(new LinearLayoutManager(this));
        rv_setting.setHasFixedSize(true);
        settingBeanList = new ArrayList<>();
        for (int i = 0; i < yummySettingOptions.length; i++) {
            YummySettingBean bean = new YummySettingBean();
            bean.setTitle(yummySettingOptions[i]);
            // Only position decides which rows get subtitles. With a three-entry array, index 2 is
            // also the last index, so the i == 2 branch wins and the hot line is not shown. With
            // one entry, index 0 wins the same way.
            if (i == 0) {
                // While the card data is not yet available, the row shows "加载中".
                if (MyApplication.getLikeInstance().cardBean == null) {
                    bean.setSubTitle("加载中");
                } else {
                    switch (MyApplication.getLikeInstance().cardBean.status) {
                        case 3:
                            // Status 3 shows the days left when the days string parses to a
                            // positive number, so "12" gives "12天", and shows "已过期" for zero or
                            // below. An unparsable string leaves the subtitle unset.
                            try {
                                int days = Integer.parseInt(MyApplication.getLikeInstance().cardBean.days);
                                if (days > 0) {
                                    bean.setSubTitle(days + "天");
                                } else {
                                    bean.setSubTitle("已过期");
                                }
                            } catch (Exception e) {

                            }
                            break;
                        case 4:
                            bean.setSubTitle("已过期");
                            break;
                        // Statuses 1 and 2 share the "未激活" label, and any status not matched above
                        // shows "异常".
                        case 1:
                        case 2:
                            bean.setSubTitle("未激活");
                            break;
                        default:
                            bean.setSubTitle("异常");
                            break;
                    }
                }
            } else if (i == 2) {
                bean.setSubTitle("0");
            } else if (i == yummySettingOptions.length - 1) {
                bean.setSubTitle(hot_line);
            }
            settingBeanList.add(bean);
        }
        adapter = new YummySettingAdapter(this, settingBeanList);
        rv_setting.setAdapter(adapter);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        topbar.getLeftMenu().setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {
                finish();
            }
        });
        topbar.getRightMenu().setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {
                ProtocolUtils.goNext(this, ChengDuYanApi.getYummyHelpUrl());
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new YummySettingPresenter();
    }

    @Override
    public void onFailure(Throwable t) {
        // Skipped when the list has not been built yet.
        if (settingBeanList != null) {
            try {
                // Any exception here, such as a null cardBean or a non-numeric days value, ends
                // the block before notifyItemChanged, so the row is neither changed nor redrawn.
                int days = Integer.parseInt(MyApplication.getLikeInstance().cardBean.days);
                if (days > 0) {
                    settingBeanList.get(0).setSubTitle(days + "天");
                } else {
                    settingBeanList.get(0).setSubTitle("已过期");
                }
                // Only row 0 is refreshed, because it is the only row this method changes.
                adapter.notifyItemChanged(0);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }
}
