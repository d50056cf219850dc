/*
 * View contract that accepts text, a BbsMultiItemTypeAdapter for setting up a list, and a
 * Throwable to report, while getIntent matches Activity.getIntent.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.content.Intent;

import com.welrivel.chengdueye.adapter.BbsEditAdapter.BbsMultiItemTypeAdapter;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface BbsEditView extends MvpView {
    void setText(String content);

    void initList(BbsMultiItemTypeAdapter mAdapter);

    void showSnackBar(Throwable throwable);

    Intent getIntent();
}
