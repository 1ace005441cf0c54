/*
 * Turns raw MotionEvents into three callbacks on one OnGestureListener. Each event goes first to
 * Android's ScaleGestureDetector, whose factor is passed on as onScale; the same event is then
 * followed through the average position of its fingers, which gives onDrag deltas once the motion
 * passes the touch slop, and on lift a VelocityTracker decides whether the drag ends in onFling. A
 * tracker exists from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, and the last position is reset
 * whenever a finger joins or leaves.
 */
package com.solverex.perk.widget.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * The GestureDetector of PhotoView: pinches become onScale, one-finger moves onDrag, and a drag
 * let go fast onFling.
 */
public class ScaleDragDetector implements GestureDetector {

    private final ScaleGestureDetector mScaleDetector;
    /**
     * Distance in pixels a finger must travel from the down point before moves count as a drag.
     */
    private final float mTouchSlop;
    private final float mMinimumVelocity;
    private OnGestureListener mListener;
    private VelocityTracker mVelocityTracker;
    private boolean mIsDragging;
    private float mLastX;
    private float mLastY;

    public ScaleDragDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Returning false leaves the platform detector on its previous span, so the next
                // factor is measured from it rather than from a bad value.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                if (mListener != null) {
                    mListener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isScaling() {
        return mScaleDetector.isInProgress();
    }

    @Override
    public boolean isDragging() {
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector sees each event first, so isInProgress is current when the move below
        // is handled.
        mScaleDetector.onTouchEvent(ev);
        float x = averageX(ev);
        float y = averageY(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh tracker for each gesture; it is recycled and cleared on up or cancel.
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                mLastX = x;
                mLastY = y;
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The focus point jumps when a finger comes or goes; start again from it.
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX;
                float dy = y - mLastY;
                if (!mIsDragging) {
                    // Until dragging starts, the last position stays at the down point, so the
                    // test measures total travel: with slop 8, a move of 5 and 6 gives about 7.8
                    // and does not start a drag. The first drag delta then includes that travel.
                    mIsDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
                }
                if (mIsDragging) {
                    // During a pinch no drag is sent, but the last position still advances, so the
                    // picture does not jump when the pinch ends.
                    if (mListener != null && !mScaleDetector.isInProgress()) {
                        mListener.onDrag(dx, dy);
                    }
                    mLastX = x;
                    mLastY = y;
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsDragging && mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                    // 1000 gives velocities in pixels per second.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float vx = mVelocityTracker.getXVelocity();
                    float vy = mVelocityTracker.getYVelocity();
                    // A fling needs either axis to reach the platform minimum fling velocity.
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= mMinimumVelocity && mListener != null) {
                        mListener.onFling(mLastX, mLastY, vx, vy);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                mIsDragging = false;
                break;
            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this detector.
        return true;
    }

    private static float averageX(MotionEvent ev) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            // On POINTER_UP the lifting finger is still in the event; skipping it averages only
            // the fingers that stay, so fingers at x 100 and 300 with the second lifting give 100,
            // which matches the next move.
            if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && i == ev.getActionIndex()) {
                continue;
            }
            sum += ev.getX(i);
            count++;
        }
        // With no pointer counted, the first pointer's x is used instead of dividing by zero.
        return count == 0 ? ev.getX() : sum / count;
    }

    private static float averageY(MotionEvent ev) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && i == ev.getActionIndex()) {
                continue;
            }
            sum += ev.getY(i);
            count++;
        }
        return count == 0 ? ev.getY() : sum / count;
    }
}
