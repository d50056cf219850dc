/*
 * Shows the points of interest that the caller passes in as a list, and reports the user's pick
 * back. The caller puts a serialized NearLocation in the intent under KEY. initData reads it and
 * fills the list from its result.pois. Tapping a row posts a JiwaiLocationEvent with the row
 * position on the RxBus default bus, then closes the screen. Only the index travels back, so the
 * receiver has to resolve it against the pois it supplied.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.JiwaiLocationAdapter;
import com.welrivel.chengdueye.bean.NearLocation;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.event.JiwaiLocationEvent;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class ActivityJiwaiLocation extends BaseAppCompatActivity {

  /**
   * Intent extra name under which the caller stores the NearLocation to list.
   */
  public static String KEY = "ActivityJiwaiLocation.key";

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  private NearLocation mNearLocation;
  /**
   * No MVP view or presenter backs this screen, so both hooks return null.
   */
  @Override protected MvpView getMvpView() {
    return null;
  }

  @Override protected BasePresenter getPresenter() {
    return null;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_jiwai_location;
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
  }

  @Override protected void initToolbar(Bundle savedInstanceState) {
    mToolbar.setTitle("");
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override protected void initListeners() {
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  @Override protected void initData() {
    // The rows come from result.pois of this extra, so the starting intent has to carry a
    // NearLocation under KEY.
    mNearLocation = (NearLocation) getIntent().getSerializableExtra(KEY);

    if (mRecyclerView != null) {
      JiwaiLocationAdapter adapter =
          new JiwaiLocationAdapter(getContext(), mNearLocation.result.pois);
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
        @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
          RxBus.getDefault().post(new JiwaiLocationEvent(position));
          finish();
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
          // Returning false leaves long presses unconsumed.
          return false;
        }
      });
      mRecyclerView.setAdapter(adapter);
    }
  }
}
