/*
 * Records whether the grid is between a measure pass and the layout pass that follows. onMeasure
 * sets the flag, onLayout clears it, and isMeasure reports it.
 */
package com.obdevo.carmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	private boolean measuring = false;

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The flag is set before super.onMeasure, so code called during measuring, such as adapter
		// getView, sees true.
		measuring = true;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		measuring = false;
		super.onLayout(changed, l, t, r, b);
	}

	public boolean isMeasure(){
		return measuring;
	}
}
