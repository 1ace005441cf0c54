/*
 * Builds a dialog whose content is either a supplied view or an inflated layout, on a transparent,
 * untitled window pinned to the top and pushed down 10dp. The constructor stores the context, view
 * and arguments and then calls init, which looks up and wires buttons by fixed ids in that view,
 * depending on the chosen style. Wired buttons report to onClick, which closes the dialog.
 * closeDialog clears mContext, which isContextRelease later reads, then removes the managed dialog
 * by getDialogId and dismisses.
 */
package com.solverex.perk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.solverex.perk.R;

/**
 * 自定义Dialog的基类
 */
public abstract class ReDialog extends Dialog implements View.OnClickListener
{

	public static enum DialogButtonsStyle
	{
		SINGLE_BUTTON, // 单个按钮
		TWO_BUTTONS, // 左右两个按钮
		OTHER, // 默认什么也不做，需要自己在子类布局中实现
	}

	public Bundle mArgs = null;
	public View mDialogView = null;

	private ViewGroup mSingleButtonLayout;
	private Button mSingleButton;
	public Button mLeftBtn = null;
	public Button mRightBtn = null;
	private View mHorizontal_divider;

	public Context mContext;

	/**
	 * A non-null dialogView always wins, and layoutId is then ignored. The layout is inflated only
	 * when no view is given.
	 */
	public ReDialog(Context context, int layoutId, Bundle args, View dialogView, DialogButtonsStyle style)
	{
		super(context, R.style.ang_dialog);
		this.mContext = context;

		if (dialogView != null)
		{
			this.mDialogView = dialogView;
		}
		if (dialogView == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.mDialogView = inflater.inflate(layoutId, null);
		}

		this.setArgs(args);
		// init runs inside this constructor, so a subclass override of init runs before the
		// subclass's own field initializers.
		init(style);
	}

	public abstract int getDialogId();

	public abstract void onClose();

	public void closeDialog()
	{
		// Cleared first so that isContextRelease reports true from this point on.
		mContext = null;
		if (getOwnerActivity() != null)
		{
			getOwnerActivity().removeDialog(getDialogId());
		}

		dismiss();
	}

	@Override
    public void dismiss() {
	    // Any exception from the platform dismiss is printed and swallowed, so closeDialog never
	    // throws from here.
	    try {
	        super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * True when closeDialog has already cleared mContext or the dialog has no context.
	 */
	public boolean isContextRelease()
	{
		if (mContext != null && getContext() != null)
		{
			return false;
		}

		return true;
	}

	public void setArgs(Bundle args)
	{
		mArgs = args;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * 初始化dialog
	 * 
	 * @param style
	 */
	public void init(DialogButtonsStyle style)
	{

		Window window = getWindow();

		// 透明背景，否则有黑色背景无法看到圆角
		window.setBackgroundDrawableResource(android.R.color.transparent);

		// Window features must be requested before setContentView, so this comes ahead of the
		// content being set.
		window.requestFeature(Window.FEATURE_NO_TITLE);

		window.setGravity(Gravity.TOP);
		// OTHER leaves all button fields null, so the button setters below may only be used with
		// the style that found those buttons.
		switch (style)
		{
		case TWO_BUTTONS:
			initLeftRightButtons(mDialogView);
			break;

		case SINGLE_BUTTON:
			initSingleButton(mDialogView);
			break;

		default:
			break;
		}

		// 窗口根节点(容器)
		this.setContentView(mDialogView);

		// Offset from the top edge set by the gravity above. For example, 10dp at a density of 2.0
		// gives y = 20 px.
		getWindow().getAttributes().y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext
				.getResources().getDisplayMetrics());
	}

	public void initLeftRightButtons(View v)
	{
		mLeftBtn = (Button) v.findViewById(R.id.leftBtn);
		mRightBtn = (Button) v.findViewById(R.id.rightBtn);

		// Only the right button closes the dialog by default. The left button has no listener
		// until setLeftBtnListener is called.
		setRightBtnListener(this);
	}

	/**
	 * 设置右边按钮的监听
	 * 
	 * @param lis
	 */
	public void setRightBtnListener(View.OnClickListener lis)
	{
		mRightBtn.setOnClickListener(lis);
	}

	public void setLeftBtnListener(View.OnClickListener lis)
	{
		mLeftBtn.setOnClickListener(lis);
	}

	/**
	 * 设置左边按钮的文字
	 * 
	 * @param textId
	 */
	public void setLeftBtnText(int textId)
	{
		mLeftBtn.setText(textId);
	}

	/**
	 * 设置右边按钮的文字
	 * 
	 * @param textId
	 */
	public void setRightBtnText(int textId)
	{
		mRightBtn.setText(textId);
	}

	public void initSingleButton(View v)
	{
		mHorizontal_divider = v.findViewById(R.id.horizontal_divider);
		mSingleButton = (Button) v.findViewById(R.id.single_button);
		mSingleButtonLayout = (ViewGroup) v.findViewById(R.id.single_button_layout);
		// The button and its surrounding layout share the listener, so a tap anywhere in that row
		// counts.
		setSingleButtonListener(this);
	}

	public void setSingleButtonListener(View.OnClickListener lis)
	{
		mSingleButton.setOnClickListener(lis);
		mSingleButtonLayout.setOnClickListener(lis);
	}

	/**
	 * Hiding the layout hides the button inside it as well.
	 */
	public void setHideSingleButton()
	{
		mHorizontal_divider.setVisibility(View.GONE);
		mSingleButtonLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v)
	{
		// Default action for every button wired to this: close the dialog.
		closeDialog();
	}

	public void setLeftBtnText(String text)
	{
		mLeftBtn.setText(text);
	}

	public void setRightBtnText(String text)
	{
		mRightBtn.setText(text);
	}

}
