/*
 * Shows two linked wheels; the second wheel's items come from a callback each time the first wheel
 * changes. With isAddNotLimited set, index 0 of the first wheel counts as a no-limit choice, and
 * the second list gets a leading 不限 entry. setData fills both wheels and must follow init, which
 * looks up the wheels. clickOk passes the tracked indices to the select listener and then closes
 * the dialog.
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
 * 
 * 二级级联选择器
 */
public class DoubleSelectWheelDialog extends BaseSelectWheelDialog {
	public WheelView wheel1;
	public WheelViewAdapter adapter1;
	public int newIndex1 = -1;
	/**
	 * Position before the most recent change, or -1 until the wheel moves. It is not the position
	 * the dialog opened with.
	 */
	public int oldIndex1 = -1;

	public WheelView wheel2;
	public WheelViewAdapter adapter2;
	public int newIndex2 = -1;
	public int oldIndex2 = -1;
	
	
	/**
	 * Defaults to true; setData overwrites it.
	 */
	public boolean isAddNotLimited=true;
	
	public interface OnWheelSelectListener {
		public void onSelect(int oldIndex1,int newIndex1,int oldIndex2,int newIndex2);
	}
	
	public interface OnFirstWheelChangedListener {
		public ArrayList<String> onGetSecondWheelData(int newIndex1);
	}
	
	public OnFirstWheelChangedListener onFirstWheelChangedListener;
	public OnWheelSelectListener onWheelSelectListener;
	
	
	
	public DoubleSelectWheelDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public DoubleSelectWheelDialog(Context context,boolean cancelable,DialogInterface.OnCancelListener listener) {
		super(context,cancelable,listener);
	}
	
	public DoubleSelectWheelDialog(Context context) {
		super(context);
	}
	
	/**
	 * 
	 * @param isAddNotLimited 是否包含不限
	 */
	public void setData(boolean isAddNotLimited,ArrayList<String> dataList, int currentNewIndex1,int currentNewIndex2,
			OnWheelSelectListener onWheelSelectListener,OnFirstWheelChangedListener onFirstWheelChangedListener) {
		// A null list leaves the dialog untouched, listeners included.
		if (dataList != null) {
			this.onWheelSelectListener = onWheelSelectListener;
			this.onFirstWheelChangedListener = onFirstWheelChangedListener;

			adapter1 = new ArrayWheelAdapter<String>(context, dataList);
			wheel1.setViewAdapter(adapter1);
			
			this.isAddNotLimited = isAddNotLimited;
			this.newIndex1 = currentNewIndex1;
			this.newIndex2 = currentNewIndex2;
			wheel1.setCurrentItem(currentNewIndex1);
			
			// A negative first index leaves the second wheel without an adapter.
			if(currentNewIndex1>=0){
				// The callback is skipped for the no-limit row; otherwise it must be non-null. A
				// null result is treated as an empty list.
				ArrayList<String> secondListData = (isAddNotLimited && currentNewIndex1 == 0) ? null
						: this.onFirstWheelChangedListener.onGetSecondWheelData(currentNewIndex1);
				if (secondListData == null) {
					secondListData = new ArrayList<String>();
				}
				// Copied so the 不限 entry is not inserted into the caller's list.
				ArrayList<String> secondListDataTemp = new ArrayList<String>(secondListData);
				if(isAddNotLimited){
					secondListDataTemp.add(0, "不限");
				}
				adapter2 = new ArrayWheelAdapter<String>(context, secondListDataTemp);
				wheel2.setViewAdapter(adapter2);
				// currentNewIndex2 counts the 不限 entry when it is present, so 0 selects no limit.
				wheel2.setCurrentItem(this.newIndex2);
			}
			
		}
	}

	@Override
	public void init(Context context) {
		setContentView(R.layout.double_select_wheel);
		wheel1 = (WheelView) findViewById(R.id.wheel1);
		wheel1.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				System.out.println("+++++++++++++++oldValue = "+oldValue +"newValue = "+newValue);
				newIndex1 = newValue;
				oldIndex1 = oldValue;
				// Row 0 in no-limit mode leaves a single 不限 item and selects it, which sets
				// newIndex2 to 0.
				if (newValue == 0 && isAddNotLimited) {
					// 不限的时候
					ArrayList<String> dataList = new ArrayList<String>();
					dataList.add("不限");
					adapter2 = new ArrayWheelAdapter<String>(DoubleSelectWheelDialog.this.context, dataList);
					wheel2.setViewAdapter(adapter2);
					newIndex2 = newValue;
					wheel2.setCurrentItem(newValue);
				} else {
					ArrayList<String> secondListData = onFirstWheelChangedListener.onGetSecondWheelData(newValue);
					if (secondListData == null) {
						secondListData = new ArrayList<String>();
					}
					ArrayList<String> secondListDataTemp = new ArrayList<String>(secondListData);
					if (isAddNotLimited) {
						secondListDataTemp.add(0, "不限");
					}
					adapter2 = new ArrayWheelAdapter<String>(DoubleSelectWheelDialog.this.context, secondListDataTemp);
					wheel2.setViewAdapter(adapter2);
					
					// Keeps the old second position if it still fits, else resets to 0. For
					// example, position 5 against 3 fetched items plus 不限 (4 in all) becomes 0.
					if (newIndex2 < 0 || newIndex2 >= adapter2.getItemsCount()) {
						newIndex2 = 0;
					}
					wheel2.setCurrentItem(newIndex2);
					wheel2.setMinimumHeight(wheel2.getMeasuredHeight());
				}
			}
		});

		wheel2 = (WheelView) findViewById(R.id.wheel2);
		wheel2.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				System.out.println("+++++++++++++++oldValue = "+oldValue +"newValue = "+newValue);
				newIndex2 = newValue;
				oldIndex2 = oldValue;
			}
		});

		super.init(context);
	}
	
	@Override
	public void clickOk() {
		// The old indices stay -1 for any wheel the user never moved.
		onWheelSelectListener.onSelect(oldIndex1,newIndex1,oldIndex2,newIndex2);
		dismiss();
	}

}
