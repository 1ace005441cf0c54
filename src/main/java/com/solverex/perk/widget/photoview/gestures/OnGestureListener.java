package com.solverex.perk.widget.photoview.gestures;

/**
 * 手势监听器
 * <p/>
 */
public interface OnGestureListener {

    /**
     * 拖动
     * @param dx X轴拖动距离
     * @param dy Y轴拖动距离
     */
    void onDrag(float dx, float dy);

    /**
     * 快速滑动
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * @param scaleFactor 缩放因子
     * @param focusX      焦点X
     * @param focusY      焦点Y
     */
    void onScale(float scaleFactor, float focusX, float focusY);

}
