/*
 * A title bar view that inflates R.layout.topbar into itself and sets it up from XML attributes.
 * It exposes its title, close and menu views through getters, so callers attach their own click
 * handling.
 */
package com.welrivel.chengdueye.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivel.chengdueye.R;

public class Topbar extends RelativeLayout {

	private Drawable topbarLeftImg, topbarRightImg;
	private RelativeLayout rl_bg;
	private ImageView iv_leftMenu, iv_rightMenu;
	private TextView tv_top_title,tv_close;
	private int titleBgColor,titleBgAlpha;
	private String title;

	/**
	 * This constructor does not inflate the layout, so the child fields stay null and the getters
	 * return null.
	 */
	public Topbar(Context context) {
		super(context);
	}

	public Topbar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Reads the R.styleable.Topbar attributes: title, background colour (default white), alpha
		// (default 255), left image and right image.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Topbar);
        topbarLeftImg = a.getDrawable(R.styleable.Topbar_tbD_leftImg);
        topbarRightImg = a.getDrawable(R.styleable.Topbar_tbE_rightImg);
		titleBgColor = a.getColor(R.styleable.Topbar_tbB_bgColor,Color.WHITE);
		titleBgAlpha = a.getColor(R.styleable.Topbar_tbC_bgAlpha, 255);
		title = a.getString(R.styleable.Topbar_tbA_title);
        a.recycle();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views are added under this RelativeLayout and
        // findViewById below can find them.
        inflater.inflate(R.layout.topbar, this, true);

        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);
		iv_leftMenu = (ImageView) findViewById(R.id.iv_leftMenu);
		iv_rightMenu = (ImageView) findViewById(R.id.iv_rightMenu);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		tv_close=(TextView) findViewById(R.id.tv_close);
		// Each image is set only when its attribute is given. The right menu is made visible only
		// in that case.
		if (topbarLeftImg != null) {
			iv_leftMenu.setImageDrawable(topbarLeftImg);
		}

		if (topbarRightImg != null) {
			iv_rightMenu.setImageDrawable(topbarRightImg);
			iv_rightMenu.setVisibility(View.VISIBLE);
		}
		tv_top_title.setText(title);
		rl_bg.setBackgroundColor(titleBgColor);
		// The alpha, from 0 (transparent) to 255 (opaque), goes on the background drawable only,
		// so the title and icons are not faded.
		rl_bg.getBackground().setAlpha(titleBgAlpha);
	}

	public void setTitle(String title){
		tv_top_title.setText(title);
	}
	public ImageView getLeftMenu() {
		return iv_leftMenu;
	}
	public TextView getCloseMenu() {
		return tv_close;
	}
	public TextView getTitleView(){
		return tv_top_title;
	}
	public ImageView getRightMenu() {
		return iv_rightMenu;
	}
}
