/*
 * Binds a YummyStoreInfoActivity to its layout and resources, and later releases the view part of
 * that binding. The constructor looks up each required view by id through the Finder in `source`,
 * casts it to the field's type and stores it on the target. It attaches debouncing click listeners
 * that call the activity's play, back, share, openMap and callTel methods. It then copies two
 * theme colors, one dimension and several strings onto the target. The views that received
 * listeners are also kept in this object's private fields, so unbind can detach them. unbind may
 * run only once after construction, because a second call throws.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.ViewPagerImageScrollView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.RollPagerView;

/**
 * The type parameter accepts any subclass of YummyStoreInfoActivity, so the same binding code
 * fills the inherited fields of a subclass.
 */
public class YummyStoreInfoActivity_ViewBinding<T extends YummyStoreInfoActivity> implements Unbinder {
	/**
	 * Stays set from construction until unbind; null is the marker unbind uses to reject a second
	 * call.
	 */
	protected T target;

	/**
	 * These numerically named fields each hold one view that got a click listener in the
	 * constructor. They are kept here because most of those views have no field on the target, and
	 * unbind needs them to remove the listeners.
	 */
	private View view2131755549;

	private View view2131755551;

	private View view2131755554;

	private View view2131755552;

	private View view2131755555;

	private View view2131755533;

	private View view2131755535;

	/**
	 * Every lookup is a required one: if an id is absent from `source`, the quoted description
	 * names the field or method in the error that is raised, and binding stops there.
	 */
	public YummyStoreInfoActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
		this.target = target;

		View view;
		target.sv_root = finder.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ViewPagerImageScrollView.class);
		target.rpv_imgs = finder.findRequiredViewAsType(source, R.id.rpv_imgs, "field 'rpv_imgs'", RollPagerView.class);
		target.ll_topbar_white = finder.findRequiredViewAsType(source, R.id.ll_topbar_white, "field 'll_topbar_white'", LinearLayout.class);
		target.ll_topbar_trans = finder.findRequiredViewAsType(source, R.id.ll_topbar_trans, "field 'll_topbar_trans'", LinearLayout.class);
		// tv_play is both a field and a click target, so it is found once as a plain View. The
		// same instance is then cast for the field and given the listener, instead of being looked
		// up twice.
		view = finder.findRequiredView(source, R.id.tv_play, "field 'tv_play' and method 'play'");
		target.tv_play = finder.castView(view, R.id.tv_play, "field 'tv_play'", TextView.class);
		view2131755549 = view;
		// DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a fast
		// double tap on play does not call play twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.play();
			}
		});
		target.tv_brief = finder.findRequiredViewAsType(source, R.id.tv_brief, "field 'tv_brief'", TextView.class);
		target.tv_address_title = finder.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tv_address_title'", TextView.class);
		target.tv_distance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
		target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
		target.tv_tel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
		target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		target.tv_subtitle = finder.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
		target.tv_subtitle_bottom = finder.findRequiredViewAsType(source, R.id.tv_subtitle_bottom, "field 'tv_subtitle_bottom'", TextView.class);
		target.tv_views = finder.findRequiredViewAsType(source, R.id.tv_views, "field 'tv_views'", TextView.class);
		target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
		target.ll_show_more_address = finder.findRequiredViewAsType(source, R.id.ll_show_more_address, "field 'll_show_more_address'", LinearLayout.class);
		target.tv_all_address = finder.findRequiredViewAsType(source, R.id.tv_all_address, "field 'tv_all_address'", TextView.class);
		target.ll_show_dates = finder.findRequiredViewAsType(source, R.id.ll_show_dates, "field 'll_show_dates'", LinearLayout.class);
		target.ll_dates = finder.findRequiredViewAsType(source, R.id.ll_dates, "field 'll_dates'", LinearLayout.class);
		target.sdv_img = finder.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdv_img'", SimpleDraweeView.class);
		target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
		target.tv_sweet_tip = finder.findRequiredViewAsType(source, R.id.tv_sweet_tip, "field 'tv_sweet_tip'", TextView.class);
		target.ll_remark_view = finder.findRequiredViewAsType(source, R.id.ll_remark_view, "field 'll_remark_view'", LinearLayout.class);
		target.sdv_header = finder.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdv_header'", SimpleDraweeView.class);
		target.tv_user_name = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
		target.tv_date = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
		target.rb_star = finder.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", RatingBar.class);
		target.tv_remark_txt = finder.findRequiredViewAsType(source, R.id.tv_remark_txt, "field 'tv_remark_txt'", TextView.class);
		target.gv_img = finder.findRequiredViewAsType(source, R.id.gv_img, "field 'gv_img'", GridView.class);
		target.tv_look_all_remark = finder.findRequiredViewAsType(source, R.id.tv_look_all_remark, "field 'tv_look_all_remark'", TextView.class);
		target.ll_correlation = finder.findRequiredViewAsType(source, R.id.ll_correlation, "field 'll_correlation'", LinearLayout.class);
		target.rv_guess_like = finder.findRequiredViewAsType(source, R.id.rv_guess_like, "field 'rv_guess_like'", RecyclerView.class);
		// iv_back_1 and iv_back_2 both route to back(), and the two share ids further down both
		// route to share(). None of these views is stored on the target, only in this object's
		// fields.
		view = finder.findRequiredView(source, R.id.iv_back_1, "method 'back'");
		view2131755551 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		view = finder.findRequiredView(source, R.id.iv_back_2, "method 'back'");
		view2131755554 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		view = finder.findRequiredView(source, R.id.iv_share_1, "method 'share'");
		view2131755552 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.share();
			}
		});
		view = finder.findRequiredView(source, R.id.iv_share_2, "method 'share'");
		view2131755555 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.share();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_openMap, "method 'openMap'");
		view2131755533 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.openMap();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_callTel, "method 'callTel'");
		view2131755535 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.callTel();
			}
		});
		// Utils.getColor resolves the color with the given theme. The results are plain values
		// copied to the target, and unbind does not clear them or the strings and dimension below.
		target.theme_color_primary = Utils.getColor(res, theme, R.color.theme_color_primary);
		target.icon_grey = Utils.getColor(res, theme, R.color.icon_grey);
		// getDimensionPixelSize converts the dimension to a whole number of pixels for the current
		// display density.
		target.app_bar = res.getDimensionPixelSize(R.dimen.app_bar);
		target.str_before_discount_per_capita = res.getString(R.string.str_before_discount_per_capita);
		target.str_follow = res.getString(R.string.str_follow);
		target.str_look_all_store = res.getString(R.string.str_look_all_store);
		target.str_look_all_remark = res.getString(R.string.str_look_all_remark);
		target.activity_yummy_store_address_title = res.getString(R.string.activity_yummy_store_address_title);
		target.activity_yummy_store_remark_list_title = res.getString(R.string.activity_yummy_store_remark_list_title);
	}

	@Override
	public void unbind() {
		// Reads the field into a local so the null check and all the clearing below act on one
		// reference.
		T target = this.target;
		// A second unbind, or one after construction failed to set target, ends here with an
		// exception rather than touching null fields.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.sv_root = null;
		target.rpv_imgs = null;
		target.ll_topbar_white = null;
		target.ll_topbar_trans = null;
		target.tv_play = null;
		target.tv_brief = null;
		target.tv_address_title = null;
		target.tv_distance = null;
		target.tv_address = null;
		target.tv_tel = null;
		target.tv_title = null;
		target.tv_subtitle = null;
		target.tv_subtitle_bottom = null;
		target.tv_views = null;
		target.tv_price = null;
		target.ll_show_more_address = null;
		target.tv_all_address = null;
		target.ll_show_dates = null;
		target.ll_dates = null;
		target.sdv_img = null;
		target.tv_content = null;
		target.tv_sweet_tip = null;
		target.ll_remark_view = null;
		target.sdv_header = null;
		target.tv_user_name = null;
		target.tv_date = null;
		target.rb_star = null;
		target.tv_remark_txt = null;
		target.gv_img = null;
		target.tv_look_all_remark = null;
		target.ll_correlation = null;
		target.rv_guess_like = null;

		// Removing each listener drops the anonymous listener objects, which capture the activity
		// through `target`; setting the field to null releases the view itself.
		view2131755549.setOnClickListener(null);
		view2131755549 = null;
		view2131755551.setOnClickListener(null);
		view2131755551 = null;
		view2131755554.setOnClickListener(null);
		view2131755554 = null;
		view2131755552.setOnClickListener(null);
		view2131755552 = null;
		view2131755555.setOnClickListener(null);
		view2131755555 = null;
		view2131755533.setOnClickListener(null);
		view2131755533 = null;
		view2131755535.setOnClickListener(null);
		view2131755535 = null;

		// Clearing target last is what makes any later unbind call throw.
		this.target = null;
	}
}
