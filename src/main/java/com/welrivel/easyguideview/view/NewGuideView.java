package com.welrivel.easyguideview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Draws whatever EasyGuideView draws, then outlines its own bounds with a one-pixel orange border.
 */
public class NewGuideView extends EasyGuideView {
	public NewGuideView(Context context) {
		super(context);
	}

	public NewGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#FF6600"));//定义画笔颜色
		// Lines end at width-1 and height-1, the last pixels inside the view, so the right and
		// bottom edges stay visible; a fresh Paint has stroke width 0, which draws as a one-pixel
		// hairline.
		canvas.drawLine(0, 0, getWidth() - 1, 0, paint);//画线
		canvas.drawLine(0, 0, 0, getHeight() - 1, paint);
		canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1, paint);
		canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, paint);
	}


}
