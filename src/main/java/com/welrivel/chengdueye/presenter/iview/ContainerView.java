/*
 * View contract that sets a title and hands out a FragmentManager and an Intent, both matching
 * FragmentActivity's own method signatures.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface ContainerView extends MvpView {

    FragmentManager getSupportFragmentManager();

    Intent getIntent();

    void setText(String title);
}
