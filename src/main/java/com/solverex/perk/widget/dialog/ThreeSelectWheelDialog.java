/*
 * Shows three linked wheels. The caller gives the first wheel's items, and the second and third
 * wheels get their items from callbacks. A change on wheel1 reloads wheel2 for the new position,
 * which in turn reloads wheel3, so each level always matches the one above it. Positions are
 * tracked as old/new pairs per wheel, and clickOk reports all six, then dismisses. setData needs
 * init to have assigned the wheels, and needs both data callbacks to be non-null.
 */
package com.solverex.perk.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.solverex.perk.R;
import com.solverex.perk.widget.wheel.OnWheelChangedListener;
import com.solverex.perk.widget.wheel.WheelView;
import com.solverex.perk.widget.wheel.adapters.ArrayWheelAdapter;
import com.solverex.perk.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;

/**
 * 带联动的三滚轴选择
 */
public class ThreeSelectWheelDialog extends BaseSelectWheelDialog
{
	public WheelView wheel1;
	public WheelViewAdapter adapter1;
	public WheelView wheel2;
	public WheelViewAdapter adapter2;
	public WheelView wheel3;
	public WheelViewAdapter adapter3;
	public OnWheelSelectListener onWheelSelectListener;
	public OnFirstWheelChangedListener onFirstWheelChangedListener;
	public OnSecondWheelChangedListener onSecondWheelChangedListener;
	
	/** 新选项的序号 */
	public int newIndex1 = -1, newIndex2 = -1, newIndex3 = -1;
	/** 原选项的序号 */
	public int oldIndex1 = -1, oldIndex2 = -1, oldIndex3 = -1;
	
	/**
	 * Set on each setData call and read by both reload methods to decide whether to prepend the
	 * "不限" entry.
	 */
	private boolean isAddNotLimited = false;
	public ThreeSelectWheelDialog(Context context)
	{
		super(context);
	}

	public ThreeSelectWheelDialog(Context context, int theme)
	{
		super(context, theme);
	}

	public ThreeSelectWheelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
	{
		super(context, cancelable, cancelListener);
	}

	@Override
	public void clickOk()
	{
		onWheelSelectListener.onSelect(oldIndex1, newIndex1, oldIndex2, newIndex2, oldIndex3, newIndex3);
		dismiss();
	}

	@Override
	public void init(Context context)
	{
		setContentView(R.layout.three_select_wheel);

		wheel1 =  (WheelView)findViewById(R.id.wheel1);
		wheel1.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				System.out.println("+++++++++++++++oldValue = "+oldValue + "newValue = "+newValue);
				newIndex1 =  newValue;
				// Unlike the single-wheel dialog, the old index becomes the previous position on
				// every change. After moves 2→3→4, oldIndex1 is 3. Until a wheel moves, its old
				// index stays -1, because setData never sets it.
				oldIndex1 = oldValue;
				// The reload keeps newIndex2 unless it falls outside the new list, so a move on
				// wheel1 can leave wheel2 at the same position.
				initWheel2Data(newValue);
			}
		});
		
		wheel2 =  (WheelView)findViewById(R.id.wheel2);
		wheel2.setMinimumHeight(wheel1.getHeight());
		wheel2.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				System.out.println("+++++++++++++++oldValue = "+oldValue + "newValue = "+newValue);
				newIndex2 =  newValue;
				oldIndex2 = oldValue;
				initWheel3Data(newValue);
			}
		});
		
		wheel3 =  (WheelView)findViewById(R.id.wheel3);
		wheel3.setMinimumHeight(wheel1.getHeight());
		wheel3.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				System.out.println("+++++++++++++++oldValue = "+oldValue + "newValue = "+newValue);
				newIndex3 =  newValue;
				oldIndex3 = oldValue;
			}
		});
		
		super.init(context);
	}
	
	/**
	 * 
	 * @param data1 第1个滚轮数据
	 * @param newIndex1 新选项的滚轮序号
	 * @param newIndex2 新选项的滚轮序号
	 * @param newIndex3 新选项的滚轮序号
	 * @param onWheelSelectListener 滚轮选择回调
	 * @param onFirstWheelChangedListener 第1个滚轮监听器，需要根据该回调的回传数据改变第2个滚轮的数据
	 * @param onSecondWheelChangedListener 第2个滚轮监听器，需要根据该回调的回传数据加载第3个滚轮的数据
	 */
	public void setData(ArrayList<String> data1, int newIndex1, int newIndex2, int newIndex3
			,OnWheelSelectListener onWheelSelectListener
			,OnFirstWheelChangedListener onFirstWheelChangedListener
			,OnSecondWheelChangedListener onSecondWheelChangedListener)
	{
		// The indices are stored before the null check, so a call with null data still overwrites
		// them.
		this.newIndex1 = newIndex1;
		this.newIndex2 = newIndex2;
		this.newIndex3 = newIndex3;
		isAddNotLimited = false;
		if (this.newIndex1 < 0)
		{
			// After this clamp, only a null data1 can cause the return below.
			this.newIndex1 = 0;
		}
		if (data1 == null || this.newIndex1 < 0)
		{
			return;
		}
		this.onWheelSelectListener = onWheelSelectListener;
		this.onFirstWheelChangedListener = onFirstWheelChangedListener;
		this.onSecondWheelChangedListener = onSecondWheelChangedListener;
		
		adapter1 =  new ArrayWheelAdapter<String>(context, data1);
		wheel1.setViewAdapter(adapter1);
		// newIndex1 is not checked against the size of data1.
		wheel1.setCurrentItem(this.newIndex1);
		// Starts the cascade, which fills wheel2 and then wheel3 using the requested inner
		// indices.
		initWheel2Data(this.newIndex1);
	}
	/**
	 * 
	 * 
	 * @param needAddNotLimited 是否需要不限这个条目
	 * @param data1 第1个滚轮数据
	 * @param newIndex1 新选项的滚轮序号
	 * @param newIndex2 新选项的滚轮序号
	 * @param newIndex3 新选项的滚轮序号
	 * @param onWheelSelectListener 滚轮选择回调
	 * @param onFirstWheelChangedListener 第1个滚轮监听器，需要根据该回调的回传数据，给第二个滚轮回传数据
	 * @param onSecondWheelChangedListener 第2个滚轮监听器，需要根据该回调的回传数据，给第3个滚轮回传数据
	 */
	public void setData(boolean needAddNotLimited,ArrayList<String> data1, int newIndex1, int newIndex2, int newIndex3
			,OnWheelSelectListener onWheelSelectListener
			,OnFirstWheelChangedListener onFirstWheelChangedListener
			,OnSecondWheelChangedListener onSecondWheelChangedListener)
	{
		this.newIndex1 = newIndex1;
		this.newIndex2 = newIndex2;
		this.newIndex3 = newIndex3;
		 // The only difference from the other overload: the caller chooses whether the "不限" entry
		 // is added.
		 isAddNotLimited = needAddNotLimited;
		if (this.newIndex1 < 0)
		{
			this.newIndex1 = 0;
		}
		if (data1 == null || this.newIndex1 < 0)
		{
			return;
		}
		this.onWheelSelectListener = onWheelSelectListener;
		this.onFirstWheelChangedListener = onFirstWheelChangedListener;
		this.onSecondWheelChangedListener = onSecondWheelChangedListener;
		
		adapter1 =  new ArrayWheelAdapter<String>(context, data1);
		wheel1.setViewAdapter(adapter1);
		wheel1.setCurrentItem(this.newIndex1);
		initWheel2Data(this.newIndex1);
	}
	private void initWheel2Data(int nextIndex)
	{
		ArrayList<String> data2;
		// The placeholder is inserted into the returned list itself, so the callback should return
		// a new list on each call. A list reused across calls would gain one more entry per
		// reload.
		data2= onFirstWheelChangedListener.onGetSecondWheelData(nextIndex);
		if (data2 == null)
		{
			data2 = new ArrayList<String>();
		}
		if (isAddNotLimited)
		{
			 // With the placeholder on, wheel positions are shifted by one against the callback
			 // data. Position 3 shows the callback's item 2. initWheel3Data still receives the raw
			 // wheel position.
			 data2.add(0, "不限");
		}
		else if (data2.size() == 0)
		{
			 // An empty list gets one blank entry, so the wheel always has at least one item to
			 // select.
			 data2.add(0, "");
		}
		adapter2 =  new ArrayWheelAdapter<String>(context, data2);
		wheel2.setViewAdapter(adapter2);
		// Clamping example: newIndex2 = 5 with a 3-item list resets to 0. The same rule applies to
		// wheel3 below.
		if (newIndex2 < 0 || newIndex2 >= data2.size())
		{
			newIndex2 = 0;
		}
		wheel2.setCurrentItem(newIndex2);
		initWheel3Data(newIndex2);
	}
	
	private void initWheel3Data(int nextIndex)
	{
		ArrayList<String> data3;
		data3= onSecondWheelChangedListener.onGetThirdWheelData(nextIndex);
		if (data3 == null)
		{
			data3 = new ArrayList<String>();
		}
		if (isAddNotLimited)
		{
			data3.add(0, "不限");
		}
		else if (data3.size() == 0)
		{
			data3.add(0, "");
		}
		adapter3 =  new ArrayWheelAdapter<String>(context, data3);
		
		wheel3.setViewAdapter(adapter3);
		if (newIndex3 < 0 || newIndex3 >= data3.size())
		{
			newIndex3 = 0;
		}
		wheel3.setCurrentItem(newIndex3);
	}
	
	public interface OnFirstWheelChangedListener
	{
		/**
		 * Receives wheel1's position. The list returned becomes wheel2's items, before any
		 * placeholder is added.
		 */
		ArrayList<String> onGetSecondWheelData(int nextIndex1);
	}
	
	public interface OnSecondWheelChangedListener
	{
		/**
		 * Receives wheel2's position, which counts the "不限" entry when that entry is enabled.
		 */
		ArrayList<String> onGetThirdWheelData(int nextIndex2);
	}
	
	public interface OnWheelSelectListener
	{
	    /**
	     * 选择完成后触发
	     * @param oldIndex1 初始选项位置，可用于对比
	     * @param newIndex2 选中的选项位置
	     */
	    void onSelect(int oldIndex1, int newIndex1, int oldIndex2, int newIndex2, int oldIndex3, int newIndex3);
	}
	

	
}
