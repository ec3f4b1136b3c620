/*
 * A ScrollView that intercepts a touch only when both the ScrollView and a gesture detector accept
 * it. It also keeps an intercept flag that resets to true on every ACTION_UP.
 */
package com.obdevo.carmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.ScrollGestureListener;

public class MyScrollView extends ScrollView{


	private GestureDetector gestureDetector;
	private boolean intercept = true;

	public boolean isIntercept(){
		return intercept;
	}

	public void setIntercept(boolean intercept){
		this.intercept = intercept;
	}

	public MyScrollView(Context context , AttributeSet attrs){
		super(context, attrs);
		gestureDetector = new GestureDetector(new ScrollGestureListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The flag returns to true when each gesture ends, whatever it was set to during that
		// gesture.
		if(ev.getAction() == MotionEvent.ACTION_UP)
			intercept = true;
		// Because && short-circuits, the detector does not see events that the ScrollView itself
		// declines to intercept.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
}
