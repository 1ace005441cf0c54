/*
 * Shows three independent wheels in the same layout as the linked three-wheel dialog. Each wheel's
 * listener records only its own position, and moving one wheel never reloads the others. setData
 * fills all three wheels from separate arrays and sets their starting positions. clickOk passes
 * the three current positions to the listener.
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
 * 三滚轮选择（无联动）
 */
public class ThreeWheelDialog extends BaseSelectWheelDialog
{
	public WheelView wheel;
	public WheelViewAdapter adapter;
	public WheelView wheel2;
	public WheelViewAdapter adapter2;
	public WheelView wheel3;
	public WheelViewAdapter adapter3;
	public OnWheelSelectListener onWheelSelectListener;
	/** 新选项的序号3个 */
	public int newIndex = -1;
	public int newIndex2 = -1;
	public int newIndex3 = -1;
	
	public ThreeWheelDialog(Context context)
	{
		super(context, R.style.MyDialog);
	}

	public ThreeWheelDialog(Context context, int theme)
	{
		super(context, theme);
	}

	public ThreeWheelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
	{
		super(context, cancelable, cancelListener);
	}

	@Override
	public void clickOk()
	{
		// Reports the positions without dismissing, unlike the other two wheel dialogs.
		onWheelSelectListener.onSelect(newIndex, newIndex2, newIndex3);
	}

	@Override
	public void init(Context context)
	{
		setContentView(R.layout.three_select_wheel);

		wheel =  (WheelView)findViewById(R.id.wheel1);
		wheel.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				ThreeWheelDialog.this.newIndex =  newValue;
			}
		});
		
		wheel2 =  (WheelView)findViewById(R.id.wheel2);
		wheel2.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				ThreeWheelDialog.this.newIndex2 =  newValue;
			}
		});
		
		wheel3 =  (WheelView)findViewById(R.id.wheel3);
		wheel3.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				ThreeWheelDialog.this.newIndex3 =  newValue;
			}
		});
		
		super.init(context);
	}
	
	/**
	 * Nothing is null-checked or clamped here. Each index goes to its wheel as given. Confirming
	 * without moving after setData(a, b, c, 0, 1, 2, l) gives onSelect(0, 1, 2).
	 */
	public ThreeWheelDialog setData(String[] data1,String[] data2,String[] data3, int newIndex1, int newIndex2, int newIndex3, OnWheelSelectListener onWheelSelectListener)
	{
		this.onWheelSelectListener = onWheelSelectListener;
		adapter =  new ArrayWheelAdapter<String>(context, data1);
		wheel.setViewAdapter(adapter);
		this.newIndex = newIndex1;
		wheel.setCurrentItem(newIndex1);
		
		adapter2 =  new ArrayWheelAdapter<String>(context, data2);
		wheel2.setViewAdapter(adapter2);
		this.newIndex2 = newIndex2;
		wheel2.setCurrentItem(newIndex2);
		
		adapter3 =  new ArrayWheelAdapter<String>(context, data3);
		wheel3.setViewAdapter(adapter3);
		this.newIndex3 = newIndex3;
		wheel3.setCurrentItem(newIndex3);
		return this;
	}
	
	public interface OnWheelSelectListener
	{
	    /**
	     * 选择完成后触发
	     * @param newIndex
	     * @param newIndex2
	     * @param newIndex3
	     */
	    void onSelect(int newIndex, int newIndex2, int newIndex3);
	}
}
