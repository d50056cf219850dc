/*
 * Binds views and resources onto a MainActivity target. The constructor looks up eleven views in
 * source by id through the Finder, each required and cast to the stated class, then reads a string
 * array, two theme-aware colors and two strings from res. unbind nulls only the view fields and
 * drops the target, so a second call throws.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.viewpager.SViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here is how unbind detects bindings already
   * cleared.
   */
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    this.target = target;

    // A required lookup throws if source lacks the id or the view is not of the given class, so a
    // layout missing any of these views stops binding at that line.
    target.imageUser = finder.findRequiredViewAsType(source, R.id.image_user, "field 'imageUser'", SimpleDraweeView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ll_login = finder.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tv_flower_mi = finder.findRequiredViewAsType(source, R.id.tv_flower_mi, "field 'tv_flower_mi'", TextView.class);
    target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", AdvancedPagerSlidingTabStrip.class);
    target.vp_main = finder.findRequiredViewAsType(source, R.id.vp_main, "field 'vp_main'", SViewPager.class);
    // The field name and id differ: drawerLayout is bound to the view with id root_view.
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.root_view, "field 'drawerLayout'", DrawerLayout.class);
    target.navigation_view = finder.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigation_view'", FrameLayout.class);
    target.rv_mine = finder.findRequiredViewAsType(source, R.id.rv_mine, "field 'rv_mine'", RecyclerView.class);
    target.mrl_login = finder.findRequiredViewAsType(source, R.id.mrl_login, "field 'mrl_login'", RelativeLayout.class);
    target.mineOptions = res.getStringArray(R.array.mineOptions);
      // The theme is passed so colors that depend on attributes of the current theme resolve
      // correctly.
      target.unSelectColor = Utils.getColor(res, theme, R.color.text_primary);
      target.selectColor = Utils.getColor(res, theme, R.color.theme_color_primary);
    target.str_flower_mi = res.getString(R.string.str_flower_mi);
    target.str_exit_tip = res.getString(R.string.str_exit_tip);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view fields are cleared; mineOptions, both colors and both strings keep their values on
    // the target.
    target.imageUser = null;
    target.tvName = null;
    target.ll_login = null;
    target.tvLevel = null;
    target.tv_flower_mi = null;
    target.tabs = null;
    target.vp_main = null;
    target.drawerLayout = null;
    target.navigation_view = null;
    target.rv_mine = null;
    target.mrl_login = null;

    // Releasing the target stops this binding from holding the activity after unbind.
    this.target = null;
  }
}
