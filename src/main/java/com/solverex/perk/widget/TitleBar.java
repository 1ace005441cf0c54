/*
 * Builds the whole bar in code with no layout file. Three groups sit in a RelativeLayout: one
 * pinned left, one centred and one pinned right, each holding the views that the setters later
 * change. Each setter works on a single view, changing its text, image, listener or visibility.
 * Several setters also make that view visible, while the boolean visibility setters only show or
 * hide. onMeasure fixes the height at the minimum height unless the parent gives an exact one.
 */
package com.solverex.perk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solverex.perk.R;

/**
 * The common title bar: a back arrow (id titlebar_left_button) and an optional text on the left,
 * the title (or a custom view) in the middle, and on the right an operate button, an operate image button
 * (common_title_operate_imageButton) and an operation text (common_title_operate_text), each
 * hidden until set.
 */
public class TitleBar extends RelativeLayout {

    private final ImageView mBackImageView;
    private final TextView mLeftTextView;
    private final FrameLayout mCenterLayout;
    private final TextView mTitleTextView;
    private final Button mOperateButton;
    private final ImageButton mOperateImageButton;
    private final TextView mOperationTextView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 48 dp serves as the minimum height. Through onMeasure it is also the actual height
        // whenever the parent gives no exact size.
        setMinimumHeight(dp(48));
        // Side padding shared by the back arrow and the operation text.
        int padding = dp(12);

        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        mBackImageView = new ImageView(context);
        // These fixed ids let code outside the bar reach the views with findViewById.
        mBackImageView.setId(R.id.titlebar_left_button);
        mBackImageView.setPadding(padding, 0, padding, 0);
        mBackImageView.setImageResource(R.drawable.common_titlebar_left_arrow_selector);
        // The slot is 44 dp wide and full height. The 12 dp of padding on each side leaves 20 dp
        // for the arrow image.
        left.addView(mBackImageView, new LinearLayout.LayoutParams(dp(44), LayoutParams.MATCH_PARENT));
        mLeftTextView = new TextView(context);
        mLeftTextView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftTextView.setVisibility(View.GONE);
        left.addView(mLeftTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(left, leftParams);

        mCenterLayout = new FrameLayout(context);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.BLACK);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setGravity(Gravity.CENTER);
        // setCenterView removes this title view from the frame and never puts it back, so
        // setCommonTitleText changes nothing visible after that.
        mCenterLayout.addView(mTitleTextView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centred on the whole bar, not between the side groups, so a long title can run
        // underneath them.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(mCenterLayout, centerParams);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        mOperateButton = new Button(context);
        mOperateButton.setVisibility(View.GONE);
        right.addView(mOperateButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mOperateImageButton = new ImageButton(context);
        mOperateImageButton.setId(R.id.common_title_operate_imageButton);
        mOperateImageButton.setBackgroundColor(Color.TRANSPARENT);
        mOperateImageButton.setVisibility(View.GONE);
        // Same 44 dp, full-height slot as the back arrow.
        right.addView(mOperateImageButton, new LinearLayout.LayoutParams(dp(44), LayoutParams.MATCH_PARENT));
        mOperationTextView = new TextView(context);
        mOperationTextView.setId(R.id.common_title_operate_text);
        mOperationTextView.setGravity(Gravity.CENTER);
        mOperationTextView.setPadding(padding, 0, padding, 0);
        mOperationTextView.setVisibility(View.GONE);
        right.addView(mOperationTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(right, rightParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content bar is 48 dp high: its MATCH_PARENT parts would otherwise stretch it to the whole screen.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // An AT_MOST or UNSPECIFIED height becomes exactly the minimum height; at density 2.0
            // that is 96 pixels.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float value) {
        // The cast truncates rather than rounds. At density 1.33, 48 dp is 63.84 pixels and
        // becomes 63.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setBackImageViewListener(OnClickListener listener) {
        // Only the listener changes. The arrow's visibility stays as it is.
        mBackImageView.setOnClickListener(listener);
    }

    public void setBackImageViewVisible(boolean visible) {
        mBackImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A res or backgroundRes of 0 leaves that part as it is. */
    public void setBackImageView(int res, int backgroundRes, OnClickListener listener) {
        if (res != 0) {
            mBackImageView.setImageResource(res);
        }
        if (backgroundRes != 0) {
            mBackImageView.setBackgroundResource(backgroundRes);
        }
        // Replaces any earlier listener, null included, and then shows the arrow even if it was
        // hidden.
        mBackImageView.setOnClickListener(listener);
        mBackImageView.setVisibility(View.VISIBLE);
    }

    public void enabledOperateImageButton(boolean flag) {
        // Only the enabled state changes, so a hidden button stays hidden.
        mOperateImageButton.setEnabled(flag);
    }

    public void enabledRightButton(boolean flag) {
        mOperateButton.setEnabled(flag);
    }

    /** Puts view in the middle in place of the title text. */
    public void setCenterView(View view) {
        // Empties the frame, built-in title included. A null view leaves the middle blank.
        mCenterLayout.removeAllViews();
        if (view != null) {
            mCenterLayout.addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void setCommonTitleText(String str) {
        mTitleTextView.setText(str);
    }

    public void setLeftText(int str, boolean visible, OnClickListener listener) {
        // The int is a string resource id, resolved with the bar's context.
        setLeftText(getContext().getString(str), visible, listener);
    }

    public void setLeftText(String str, boolean visible, OnClickListener listener) {
        mLeftTextView.setText(str);
        // Text and listener are stored even when visible is false, so a later visible call shows
        // them unchanged.
        mLeftTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mLeftTextView.setOnClickListener(listener);
    }

    public void setOperateButton(String str, int visibility, OnClickListener listener) {
        mOperateButton.setText(str);
        // Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) directly, unlike the
        // boolean setters.
        mOperateButton.setVisibility(visibility);
        mOperateButton.setOnClickListener(listener);
    }

    public void setOperateButtonVisible(boolean visible) {
        mOperateButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOperateImageButtonVisible(boolean visible) {
        mOperateImageButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOperateImageView(int drawableId, OnClickListener listener) {
        // Unlike setBackImageView, there is no check for 0 here. The id goes straight to
        // setImageResource, and the button is shown either way.
        mOperateImageButton.setImageResource(drawableId);
        mOperateImageButton.setOnClickListener(listener);
        mOperateImageButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the operation text on a background made of the four drawables: normal, pressed,
     * focused (bound) and disabled; a null drawable leaves its state out.
     */
    public void setOperationDrawable(String str, OnClickListener listener, Drawable normal, Drawable pressed, Drawable bound, Drawable dis) {
        // A StateListDrawable uses the first entry whose states match, so the insertion order sets
        // the priority: disabled, then pressed, then focused, then the empty set. The empty set
        // matches every state and must come last. A disabled view that is pressed therefore shows
        // dis.
        StateListDrawable background = new StateListDrawable();
        if (dis != null) {
            background.addState(new int[]{-android.R.attr.state_enabled}, dis);
        }
        if (pressed != null) {
            background.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (bound != null) {
            background.addState(new int[]{android.R.attr.state_focused}, bound);
        }
        if (normal != null) {
            background.addState(new int[]{}, normal);
        }
        // Replaces any earlier background, including one set through setOperationTextView.
        mOperationTextView.setBackground(background);
        mOperationTextView.setText(str);
        mOperationTextView.setOnClickListener(listener);
        mOperationTextView.setVisibility(View.VISIBLE);
    }

    public void setOperationText(String str, int textColor) {
        // textColor is an ARGB colour value, not a resource id.
        mOperationTextView.setTextColor(textColor);
        setOperationText(str);
    }

    public void setOperationText(String str) {
        mOperationTextView.setText(str);
        mOperationTextView.setVisibility(View.VISIBLE);
    }

    /** The size is in sp. */
    public void setOperationTextSize(int textSize) {
        mOperationTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /** A textColor or backgroundRes of 0 leaves that part as it is. */
    public void setOperationTextView(String str, int textColor, OnClickListener listener, int backgroundRes) {
        // Because 0 means leave as is, a fully transparent colour (0) cannot be set through this
        // method.
        if (textColor != 0) {
            mOperationTextView.setTextColor(textColor);
        }
        if (backgroundRes != 0) {
            mOperationTextView.setBackgroundResource(backgroundRes);
        }
        mOperationTextView.setText(str);
        mOperationTextView.setOnClickListener(listener);
        mOperationTextView.setVisibility(View.VISIBLE);
    }

    public void setOperationTextVisible(int visibility) {
        // Takes a View visibility constant and, unlike the other setters of this text, changes
        // nothing else.
        mOperationTextView.setVisibility(visibility);
    }
}
