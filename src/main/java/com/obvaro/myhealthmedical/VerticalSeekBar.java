/*
 * A SeekBar drawn and measured with width and height swapped so it stands upright, with its own
 * touch handling that maps vertical position to progress. Its change listener lives only in this
 * class's field and is called directly from onTouchEvent on down, move and up.
 * setOnSeekBarChangeListener must therefore be called before the first touch.
 */
package com.obvaro.myhealthmedical;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    /**
     * Reference to ChangeListener.
     */
    private OnSeekBarChangeListener listener;


    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
            super(context, attrs);
    }

    /**
     * Returns the maximum value.
     *
     * @return the maximum value.
     */
    public synchronized int getMaximum() {
            return getMax();
    }

    protected void onDraw(Canvas c) {
            // Rotating by -90 degrees turns the horizontal bar upright. Shifting by -getHeight()
            // moves the rotated drawing back inside the view's bounds.
            c.rotate(-90);
            c.translate(-getHeight(), 0);
            super.onDraw(c);
    }

    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The superclass measures with the specs swapped, and the result is swapped back, so a
            // horizontal bar's length becomes this view's height.
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Passing swapped sizes makes the superclass lay out its track along the height.
            super.onSizeChanged(h, w, oldh, oldw);
    }

    public boolean onTouchEvent(MotionEvent event) {
            if (!isEnabled()) {
                    return false;
            }

            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                    listener.onStartTrackingTouch(this);
                    setPressed(true);
                    setSelected(true);
                    break;
            case MotionEvent.ACTION_MOVE:
                    int lastProgress = getProgress();
                    super.onTouchEvent(event);

                    //compute the new progress and signal an update
                    int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                    // The value above puts the maximum at the top and zero at the bottom. With max
                    // 100 and height 400, a touch at y 100 gives 100 - 25 = 75. Touches above or
                    // below the view are clamped into 0 to max.
                    if (progress < 0) {
                            progress = 0;
                    }
                    if (progress > getMax()) {
                            progress = getMax();
                    }
                    setProgress(progress);
                    // The listener hears only real changes, always with fromUser true.
                    if (progress != lastProgress) {
                            listener.onProgressChanged(this, progress, true);
                    }
                    // Re-running onSizeChanged at the current size makes the superclass lay out
                    // the track and thumb again for the new progress.
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                    setPressed(true);
                    setSelected(true);
                    break;
            case MotionEvent.ACTION_UP:
                listener.onStopTrackingTouch(this);
                setPressed(false);
                setSelected(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                    super.onTouchEvent(event);
                    setPressed(false);
                    setSelected(false);
                    break;
            }
            return true;
    }

    /**
     * Sets the Maximum.
     *
     * @param maximum
     *                    the new maximum value.
     */
    public synchronized void setMaximum(int maximum) {
            setMax(maximum);
    }

    /**
     * Sets a change listener for the seek bar.
     *
     * @param listener
     *                    a listener to set.
     */
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
            this.listener = listener;
    }

    /**
     * Sets a progress on the slider.
     *
     * @param progress
     *                    the value to set as a progress.
     */
    public synchronized void setProgressAndThumb(int progress) {
            // The expression reduces to progress itself. The onSizeChanged call then refreshes the
            // thumb, as onTouchEvent does.
            setProgress(getMax() - (getMax() - progress));
            onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
