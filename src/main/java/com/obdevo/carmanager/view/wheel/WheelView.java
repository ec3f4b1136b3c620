/*
 * Draws a vertical list centred on one current item and scrolls it by touch. Drags and fling
 * frames both go into doScroll, which adds the pixel distance to scrollOffset, moves currentItem
 * by whole item heights and keeps the remainder; justify later rounds that remainder to the
 * nearest item. setCurrentItem is the one place that changes currentItem, clamps it and notifies
 * listeners. onDraw paints rows around the centre shifted by scrollOffset, and row height comes
 * from the text size, so measuring, scrolling and drawing share one unit.
 */
package com.obdevo.carmanager.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.obdevo.carmanager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或快速滑动选择一项，当前项显示在中间
 */
public class WheelView extends View {
	/** 显示的项数 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem = 0;
	/** 当前项偏离中间的距离（像素），向上为正 */
	private float scrollOffset;
	/**
	 * Scroller y from the previous fling frame; each frame passes only the difference to doScroll.
	 */
	private int lastFlingY;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Drawable centerDrawable;
	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	/**
	 * Called in the order they were added, and only from setCurrentItem.
	 */
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 18 sp converted to pixels: with scaledDensity 2 the text is 36 px and each row 72 px.
		textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setTextAlign(Paint.Align.CENTER);
		setBackgroundResource(R.drawable.wheel_bg);
		centerDrawable = getResources().getDrawable(R.drawable.wheel_val);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch stops a running fling; returning true keeps the detector receiving the
				// rest of the gesture.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is positive when the finger moves up, which raises scrollOffset and
				// moves toward later items.
				doScroll(distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastFlingY = 0;
				// An upward fling has a negative velocityY, so negating it raises the offset just
				// as a drag does. The very wide bounds leave the limits to doScroll, and
				// lastFlingY is reset because each fling starts at 0.
				scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				postOnAnimation(flingRunnable);
				return true;
			}
		});
	}

	private final Runnable flingRunnable = new Runnable() {
		@Override
		public void run() {
			// Each frame advances the scroller, applies the step and reposts itself; once the
			// fling ends, the wheel snaps to the nearest item.
			if (scroller.computeScrollOffset()) {
				int y = scroller.getCurrY();
				doScroll(y - lastFlingY);
				lastFlingY = y;
				postOnAnimation(this);
			} else {
				justify();
			}
		}
	};

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Requests a new layout and a redraw; currentItem is kept as it was.
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前项（超出范围时取最近的一项），改变时通知监听器
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// Example: with 24 items, index 30 becomes 23 and −1 becomes 0.
		index = Math.max(0, Math.min(index, count - 1));
		// Any partial scroll is dropped, even when the index does not change.
		scrollOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int getItemHeight() {
		// Each row is twice the text size.
		return (int) (textPaint.getTextSize() * 2);
	}

	private void doScroll(float delta) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int itemHeight = getItemHeight();
		// Example with 72 px rows: at item 2 with offset 10, a delta of 80 gives 90, so 1 step,
		// target 3, and an offset of 90 − 72 = 18.
		scrollOffset += delta;
		// The cast truncates toward zero, so −90 gives −1 step and −30 gives 0.
		int steps = (int) (scrollOffset / itemHeight);
		int target = Math.max(0, Math.min(currentItem + steps, count - 1));
		float offset = scrollOffset - (target - currentItem) * itemHeight;
		// 首尾两项之外不能再拖动
		if ((target == 0 && offset < 0) || (target == count - 1 && offset > 0)) {
			// Example: at the last item with an offset of 20, the offset becomes 0, so the wheel
			// stops there.
			offset = 0;
		}
		// setCurrentItem zeroes scrollOffset, so the remainder is computed first and written back
		// afterwards.
		setCurrentItem(target);
		scrollOffset = offset;
		invalidate();
	}

	/** 停止滚动后把最接近中间的一项作为当前项 */
	private void justify() {
		// Example with 72 px rows: an offset of 40 rounds 0.56 to 1, giving the next item; 30
		// rounds to 0 and stays. setCurrentItem then clamps the index and clears the offset.
		setCurrentItem(currentItem + Math.round(scrollOffset / getItemHeight()));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			// With no data, touches are consumed and ignored.
			return true;
		}
		boolean handled = gestureDetector.onTouchEvent(event);
		// The detector runs first, so an UP that starts a fling leaves the scroller busy, and
		// flingRunnable snaps at the end of the fling instead of here.
		if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
			justify();
		}
		return handled || super.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// Asks for five rows, 360 px with 72 px rows; resolveSize lets an exact or smaller limit
		// from the parent win.
		int height = resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		// 5 / 2 + 1 = 3, so rows −3 to 3 are drawn, one beyond each visible edge, so items sliding
		// in are already painted.
		int half = VISIBLE_ITEMS / 2 + 1;
		// The highlight sits behind the centre row and does not move with scrolling.
		centerDrawable.setBounds(0, (int) (centerY - itemHeight / 2f), getWidth(), (int) (centerY + itemHeight / 2f));
		centerDrawable.draw(canvas);
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= getItemsCount()) {
				continue;
			}
			// Row i is centred at centerY + i × itemHeight and shifted up by the scroll offset.
			float y = centerY + i * itemHeight - scrollOffset;
			// Only the row at i == 0 is black, even while it is partly scrolled off centre.
			textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// 文字基线使文字在所在行垂直居中
			canvas.drawText(adapter.getItem(index), getWidth() / 2f,
					y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		}
	}
}
