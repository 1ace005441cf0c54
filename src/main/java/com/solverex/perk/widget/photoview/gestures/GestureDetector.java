package com.solverex.perk.widget.photoview.gestures;

import android.view.MotionEvent;

/**
 * 手势监听器
 * <p/>
 */
public interface GestureDetector {

    /**
     * 缩放手势
     */
    boolean isScaling();

    /**
     * 拖动手势
     */
    boolean isDragging();

    /**
     * 处理事件
     */
    boolean onTouchEvent(MotionEvent ev);

    /**
     * 设置手势监听器
     */
    void setOnGestureListener (OnGestureListener listener);


}
