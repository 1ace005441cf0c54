/*
 * Shows one wheel of strings and reports the starting and chosen positions. init sets the layout
 * and attaches a listener that tracks the wheel position. setData fills the wheel and uses the
 * wheel field that init assigns, so it needs init to have run. clickOk passes both positions to
 * the listener and dismisses.
 */
package com.solverex.perk.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.solverex.perk.R;
import com.solverex.perk.widget.wheel.OnWheelChangedListener;
import com.solverex.perk.widget.wheel.WheelView;
import com.solverex.perk.widget.wheel.adapters.ArrayWheelAdapter;
import com.solverex.perk.widget.wheel.adapters.WheelViewAdapter;

/**
 * 单滚轮选择
 */
public class SingleSelectWheelDialog extends BaseSelectWheelDialog
{
	public WheelView wheel;
	public WheelViewAdapter adapter;
	public OnWheelSelectListener onWheelSelectListener;
	/** 新选项的序号 */
	public int newIndex = -1;
	/** 原选项的序号 */
	public int oldIndex = -1;
	public SingleSelectWheelDialog(Context context)
	{
		super(context, R.style.MyDialog);
	}

	public SingleSelectWheelDialog(Context context, int theme)
	{
		super(context, theme);
	}

	public SingleSelectWheelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
	{
		super(context, cancelable, cancelListener);
	}

	@Override
	public void clickOk()
	{
		// Needs a listener from an earlier setData call with non-null data; otherwise
		// onWheelSelectListener is still null here.
		onWheelSelectListener.onSelect(oldIndex, newIndex);
		dismiss();
	}

	@Override
	public void init(Context context)
	{
		setContentView(R.layout.single_select_wheel);

		wheel =  (WheelView)findViewById(R.id.wheel);
		wheel.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				// Each change updates only newIndex. After moves 2→3→4, oldIndex is still the
				// position that was set in setData.
				newIndex =  newValue;
			}
		});
		super.init(context);
	}
	
	public SingleSelectWheelDialog setData(String[] data, int newIndex, OnWheelSelectListener onWheelSelectListener)
	{
		// Null data leaves the adapter, listener and indices as they were, and still returns this
		// for chaining.
		if (data != null)
		{
			this.onWheelSelectListener = onWheelSelectListener;
			adapter =  new ArrayWheelAdapter<String>(context, data);
			wheel.setViewAdapter(adapter);
			this.newIndex = newIndex;
			// Both indices start equal, so confirming without moving gives, for example,
			// onSelect(2, 2).
			this.oldIndex = newIndex;
			wheel.setCurrentItem(newIndex);
		}
		return this;
	}
	
	public interface OnWheelSelectListener
	{
	    /**
	     * 选择完成后触发
	     * @param oldIndex 初始选项位置，可用于对比
	     * @param newIndex 选中的选项位置
	     */
	    void onSelect(int oldIndex, int newIndex);
	}
}
