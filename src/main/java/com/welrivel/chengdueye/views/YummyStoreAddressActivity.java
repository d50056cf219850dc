/*
 * Shows a list of store addresses passed in by whoever opens the screen. come() serializes the
 * list into the starting Intent under KEY_ADDRESS. initData() reads it back, builds a
 * YummyStoreAddressListAdapter from it and shows it in a vertical RecyclerView with dividers. The
 * top bar's left menu closes the screen. No presenter or MVP view is used.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.YummyStoreAddressListAdapter;
import com.welrivel.chengdueye.bean.YummyStoreInfoData;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.welrivel.chengdueye.widget.Topbar;

import java.io.Serializable;
import java.util.List;

public class YummyStoreAddressActivity extends BaseAppCompatActivity {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.rv_address)
    RecyclerView rv_address;

    /**
     * Extra key shared by come() and initData(); the list only arrives if both use the same key.
     */
    private static final String KEY_ADDRESS = "YummyStoreAddressActivity.key";

    /**
     * Read from the Intent in initData(), so a restored screen shows the same list.
     */
    private List<YummyStoreInfoData.DataBean.AddressBean> addressList;

    /**
     * Puts the list in the Intent that starts the activity.
     */
    public static void come(Context context, List<YummyStoreInfoData.DataBean.AddressBean> addressBeanList) {
        Intent intent = new Intent(context, YummyStoreAddressActivity.class);
        // The cast requires the caller's list object to be Serializable, otherwise it throws
        // ClassCastException before the activity starts.
        intent.putExtra(KEY_ADDRESS, (Serializable) addressBeanList);
        context.startActivity(intent);
    }

    @Override
    protected MvpView getMvpView() {
        // Returns null, as getPresenter() does: this screen defines neither an MVP view nor a
        // presenter.
        return null;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yummy_address;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        topbar.getLeftMenu().setOnClickListener(v -> {
            // finish() runs only when ClickUtils.isFastClick() returns false, so a click it flags
            // is ignored.
            if (!ClickUtils.isFastClick()) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        rv_address.setLayoutManager(new LinearLayoutManager(this));
        rv_address.setHasFixedSize(true);
        rv_address.addItemDecoration(DividerItemDecoration.getDefaultDividerTransV(getActivity()));
        // Unchecked cast; if the extra is absent the list is null and goes to the adapter as is.
        addressList = (List<YummyStoreInfoData.DataBean.AddressBean>) getIntent().getSerializableExtra(KEY_ADDRESS);
        YummyStoreAddressListAdapter adapter = new YummyStoreAddressListAdapter(getContext(), addressList);
        rv_address.setAdapter(adapter);
    }


}
