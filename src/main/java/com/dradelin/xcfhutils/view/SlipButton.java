/*
 * On/off switch view drawn from a background bitmap for each state and a thumb bitmap, each scaled
 * down by a factor of 1.1 when it is built. While a finger is down, the thumb follows its x
 * position. On release the state is chosen by which half of the background the finger lifted in.
 * The listener is called only when the state differs from the previous one, both from touch and
 * from setNowStat.
 */
package com.dradelin.xcfhutils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dradelin.xcfhutils.R;

public class SlipButton extends View implements View.OnTouchListener {
    private boolean isOn = false;
    private Bitmap onBitmap;
    private Bitmap offBitmap;
    private Bitmap thumbBitmap;
    private boolean isTouching = false;
    private float thumbX;
    private Rect offRect;
    private Rect onRect;

    private SlipButton.OnChangedListener listener;
    private boolean hasListener = false;
    private float pressX;

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.init();
    }

    public SlipButton(Context context) {
        super(context);

        this.init();
    }

    private void init() {
        this.onBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.slip_bg_on);
        // Scaling divides each side by 1.1 and truncates, so a 110x55 image becomes 100x50.
        this.onBitmap = Bitmap.createScaledBitmap(this.onBitmap, (int) (this.onBitmap.getWidth() / 1.1), (int) (this.onBitmap.getHeight() / 1.1), true);
        this.offBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.slip_bg_off);
        this.offBitmap = Bitmap.createScaledBitmap(this.offBitmap, (int) (this.offBitmap.getWidth() / 1.1), (int) (this.offBitmap.getHeight() / 1.1), true);
        this.thumbBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.slip_btn);
        this.thumbBitmap = Bitmap.createScaledBitmap(this.thumbBitmap, (int) (this.thumbBitmap.getWidth() / 1.1), (int) (this.thumbBitmap.getHeight() / 1.1), true);

        // Only the left edges of these rects are read in onDraw: 0 for off, and the background
        // width minus the thumb width for on.
        this.offRect = new Rect(0, 0, this.thumbBitmap.getWidth(), this.thumbBitmap.getHeight());
        this.onRect = new Rect(this.offBitmap.getWidth() - this.thumbBitmap.getWidth(), 0, this.offBitmap.getWidth(), this.thumbBitmap.getHeight());
        this.setOnTouchListener(this);
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        float x;

        // The background is picked from thumbX and not from isOn. Integer half-width: for a width
        // of 100, thumbX 49.9 gives off and 50 gives on.
        if (thumbX < (onBitmap.getWidth() / 2)) {
            canvas.drawBitmap(offBitmap, matrix, paint);
        } else {
            canvas.drawBitmap(onBitmap, matrix, paint);
        }

        // While touching, the thumb is centred on the finger. Example with a width of 100 and a
        // thumb of 40: thumbX 70 gives x=50. The clamp below keeps x between 0 and 60.
        if (isTouching) {
            if (thumbX >= onBitmap.getWidth())
                x = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
            else
                x = thumbX - thumbBitmap.getWidth() / 2;
        } else {
            if (isOn)
                x = onRect.left;
            else
                x = offRect.left;
        }
        if (x < 0)
            x = 0;
        else if (x > onBitmap.getWidth() - thumbBitmap.getWidth())
            x = onBitmap.getWidth() - thumbBitmap.getWidth();
        canvas.drawBitmap(thumbBitmap, x, 0, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the background's bounds returns false, which declines the
                // gesture, so the state never changes for it.
                if (event.getX() > onBitmap.getWidth() || event.getY() > onBitmap.getHeight())
                    return false;
                // 设置手机屏幕触碰模式
                isTouching = true;
                pressX = event.getX();
                thumbX = pressX;
                break;
            case MotionEvent.ACTION_MOVE:
                thumbX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
                boolean tempState = isOn;
                // Only the lift position counts, not the drag distance. With a width of 100,
                // lifting at x=50 turns it on and at x=49 turns it off.
                if (event.getX() >= (onBitmap.getWidth() / 2)) {
                    isOn = true;
                } else {
                    isOn = false;
                }
                if (hasListener && tempState != isOn) {
                    listener.OnChanged(isOn);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A gesture taken away (e.g. by a scrolling parent) leaves the state as it was.
                isTouching = false;
                // isOn is passed unchanged, so no listener call happens; this only puts thumbX
                // back at its rest value.
                setNowStat(isOn);
                break;
            default:
                break;
        }
        // 必须调用重画方法，不然上面设置的值没图像显示
        this.invalidate();
        return true;
    }

    /**
     * The listener is told when the state actually changes.
     */
    public void setNowStat(boolean nowStat) {
        boolean tempState = isOn;
        this.isOn = nowStat;
        if (this.isOn) {
            // Half the width is the smallest thumbX for which onDraw picks the on background.
            thumbX = (onBitmap.getWidth() / 2);
        } else {
            thumbX = 0;
        }

        if (hasListener && tempState != isOn) {
            listener.OnChanged(isOn);
        }
        // 必须覆写上面的View和OnTouchListener方法加上这个才能出效果
        invalidate();
    }

    public boolean getNowStat() {
        return this.isOn;
    }


    /**
     * hasListener stays true after any registration.
     */
    public void SetOnChangedListener(OnChangedListener l) {
        this.hasListener = true;
        this.listener = l;
    }

    public static interface OnChangedListener {
        public abstract void OnChanged(boolean checkState);
    }
}
