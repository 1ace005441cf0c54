/*
 * Shows a drawable through an image matrix built from two parts: a base matrix that fits the
 * drawable's intrinsic size, centred, into the padded view area, and a supplementary matrix that
 * holds the user's zoom and pan. Touches go to a ScaleDragDetector, which calls back onScale,
 * onDrag and onFling; each edits the supplementary matrix and then calls apply, which corrects the
 * translation in checkBounds and sets base followed by supplementary as the image matrix. A new
 * drawable or a new view size rebuilds the base and clears zoom and pan. The parent is asked not
 * to intercept touches while the picture is zoomed or dragged away from an edge.
 */
package com.solverex.perk.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.solverex.perk.widget.photoview.gestures.GestureDetector;
import com.solverex.perk.widget.photoview.gestures.OnGestureListener;
import com.solverex.perk.widget.photoview.gestures.ScaleDragDetector;

/**
 * An ImageView whose picture is fitted to the view, and can be pinched up to MAX_SCALE times
 * larger, dragged and flung within its edges.
 */
public class PhotoView extends ImageView implements OnGestureListener {

    /**
     * Upper limit for the supplementary scale; onScale also keeps it at 1 or more, so the picture
     * is never smaller than its fitted size.
     */
    private static final float MAX_SCALE = 3f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch matrix shared by displayRect and apply; both rebuild it from the other two before
     * use.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    /**
     * Reused by every displayRect call, so a rect obtained earlier is overwritten by the next
     * call.
     */
    private final RectF mRect = new RectF();
    private final GestureDetector mDetector;
    private final OverScroller mScroller;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matrix scale type is needed for setImageMatrix to be used when drawing.
        super.setScaleType(ScaleType.MATRIX);
        mScroller = new OverScroller(context);
        mDetector = new ScaleDragDetector(context);
        mDetector.setOnGestureListener(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Runs after super so getDrawable already returns the new drawable when the base is
        // rebuilt.
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /** Back to the whole picture fitted in the middle of the view. */
    private void reset() {
        // Called from ImageView's constructor too, before the fields exist.
        if (mSuppMatrix == null) {
            return;
        }
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        Drawable d = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a drawable of positive size, or before the view has a padded size, the base
        // stays identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && width > 0 && height > 0) {
            // CENTER takes the smaller of the two ratios and centres the rest: a 200 by 100
            // drawable in a 400 by 400 area scales by 2 to 400 by 200 and is moved down by 100.
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Only the x scale is read; every scale step uses equal x and y factors, so it stands for
        // both.
        return mValues[Matrix.MSCALE_X];
    }

    /** The picture's bounds on the view under the current matrices, or null without a picture. */
    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(mRect);
        return mRect;
    }

    /** Keeps the picture centred where it is smaller than the view and edge to edge where larger. */
    private void checkBounds() {
        RectF rect = displayRect();
        if (rect == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        // Narrower picture: dx moves it to the middle, e.g. width 300 in 400 with left at 20 gives
        // dx 30. Wider picture: any gap at one side is closed, e.g. left at 10 gives dx -10.
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        // Post-translation works in view pixels, after any scale, so dx and dy apply as computed.
        mSuppMatrix.postTranslate(dx, dy);
    }

    private void apply() {
        // The bounds correction goes into the supplementary matrix before it is combined, so the
        // set matrix is already corrected.
        checkBounds();
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getDrawable() == null) {
            return super.onTouchEvent(ev);
        }
        ViewParent parent = getParent();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Finishing the scroller makes a running fling's next frame find no offset, ending its
            // animation loop.
            mScroller.forceFinished(true);
            // A pager around this view may page only while the picture is not enlarged.
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(getScale() > 1f);
            }
        }
        // The result comes from the detector; the shown ScaleDragDetector returns true for every
        // event, keeping the whole gesture here.
        return mDetector.onTouchEvent(ev);
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Translating and then applying lets checkBounds trim any part of the drag that would pull
        // an edge into the view.
        mSuppMatrix.postTranslate(dx, dy);
        apply();
        RectF rect = displayRect();
        ViewParent parent = getParent();
        if (parent != null && rect != null && !mDetector.isScaling()) {
            // At the left or right edge the pager takes the drag over.
            boolean atEdge = (dx > 0 && rect.left >= 0) || (dx < 0 && rect.right <= getWidth());
            parent.requestDisallowInterceptTouchEvent(!atEdge);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        RectF rect = displayRect();
        if (rect == null) {
            return;
        }
        final int startLeft = Math.round(rect.left);
        final int startTop = Math.round(rect.top);
        // Fling range for the picture's left and top: a picture 900 wide in a 600 view may move
        // its left between -300 and 0; a narrower picture gets 0 to 0, so it does not move
        // sideways.
        int minX = Math.min(0, Math.round(getWidth() - rect.width()));
        int minY = Math.min(0, Math.round(getHeight() - rect.height()));
        mScroller.fling(startLeft, startTop, Math.round(velocityX), Math.round(velocityY), minX, 0, minY, 0);
        // Each frame moves the supplementary matrix by the scroller's step since the last frame
        // and applies it, then schedules the next frame until the scroller is done.
        postOnAnimation(new Runnable() {
            private int lastX = startLeft;
            private int lastY = startTop;

            @Override
            public void run() {
                if (!mScroller.computeScrollOffset()) {
                    return;
                }
                mSuppMatrix.postTranslate(mScroller.getCurrX() - lastX, mScroller.getCurrY() - lastY);
                lastX = mScroller.getCurrX();
                lastY = mScroller.getCurrY();
                apply();
                postOnAnimation(this);
            }
        });
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // The new total scale is clamped to 1..MAX_SCALE and the applied factor is derived from
        // it: at 2.5 a pinch of 1.5 asks for 3.75, clamps to 3, and scales by 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * scaleFactor));
        float factor = target / scale;
        // Scaling about the pinch focus keeps that point of the picture under the fingers.
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }
}
