package com.welrivel.chengdueye.core;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.welrivel.chengdueye.R;

/**
 * An activity with the layout's toolbar as its action bar.
 */
public abstract class BaseToolbarActivity extends BaseAppCompatActivity {
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
    }
}
