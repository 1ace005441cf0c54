/*
 * Shows four wheels for month, day, hour and minute in the current year and reports the chosen
 * positions to a listener. setData loads the labels from resources, starts every wheel at the
 * current time and records today's month and day as a limit. The wheel listeners wired in init
 * keep newIndex to newIndex4 in step with the wheels, rebuild the day list when the month changes
 * and refresh the title. setData must follow init, because it uses the wheels that init looks up.
 * clickOk relies on setData having stored the listener.
 */
package com.solverex.perk.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.solverex.perk.R;
import com.solverex.perk.widget.wheel.OnWheelChangedListener;
import com.solverex.perk.widget.wheel.WheelView;
import com.solverex.perk.widget.wheel.adapters.ArrayWheelAdapter;
import com.solverex.perk.widget.wheel.adapters.WheelViewAdapter;

import java.util.Calendar;

/**
 * 
 * 时间选择器
 */
public class DateTimeSelectWheelDialog extends BaseSelectWheelDialog {
	// 月份
	public WheelView wheel;
	public WheelViewAdapter adapter;
	public String[] monthArray;
	/**
	 * Selected month, 0-based; it is -1 until setData runs.
	 */
	public int newIndex = -1;
	/**
	 * Today's month and day indices, captured by setData. The month listener never allows a later
	 * month, and within that month neither listener allows a later day.
	 */
	private int mCurMonthIndex;
	private int mCurDayIndex ;

	// 日期
	public WheelView wheel2;
	public WheelViewAdapter adapter2;
	public String[] dateArray;
	public int newIndex2 = -1;

	
	// 小时
	public WheelView wheel3;
	public WheelViewAdapter adapter3;
	public String[] hourArray;
	public int newIndex3 = -1;

	
	//分钟
	public WheelView wheel4;
	public WheelViewAdapter adapter4;
	public String[] minuteArray;
	public int newIndex4 = -1;

	private String displayTime;

	public interface OnWheelSelectListener {
		public void onSelect(int monthPos,int datePos, int hourPos,int minutePos,String time);
	}

	public OnWheelSelectListener onWheelSelectListener;

	public DateTimeSelectWheelDialog(Context context, int theme) {
		super(context, theme);
	}

	public DateTimeSelectWheelDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener listener) {
		super(context, cancelable, listener);
	}

	public DateTimeSelectWheelDialog(Context context) {
		super(context, R.style.MyDialog);
	}

	/**
	 * 根据月份初始化日期数据
	 * 
	 * @param month
	 */
	private void initDateByMonth(int month) {
		Calendar mCalendar = Calendar.getInstance();
		// Finds the month's length: go to day 1 of the next month, then step back one day to reach
		// the last day. For month 1 this is March 1 minus one day, giving 28 or 29. For month 11,
		// MONTH 12 rolls over into January of the next year and the result is 31.
		mCalendar.set(Calendar.MONTH,month+1);
		mCalendar.set(Calendar.DAY_OF_MONTH, 1);
		mCalendar.add(Calendar.DAY_OF_MONTH, -1);
		int days = mCalendar.get(Calendar.DAY_OF_MONTH);
		// Pulls the selected day back inside the month. For example, day index 30 (the 31st)
		// becomes 29 in a 30-day month.
		while (newIndex2 > days - 1) {
			newIndex2--;
		}
		dateArray = new String[days];
		for (int i = 0; i < dateArray.length; i++) {
			// Each label is the date string resource with its XXXX placeholder replaced by the
			// 1-based day number.
			dateArray[i]   = context.getString(R.string.date)
					.replace("XXXX", String.valueOf(i + 1));
		}
		adapter2 = new ArrayWheelAdapter<String>(context, dateArray);
		wheel2.setViewAdapter(adapter2);
		wheel2.setCurrentItem(newIndex2);
	}
	
	
	
	/**
	 * 设置标题文本
	 */
	private void setTitleTime(){
		// Does nothing until setData has filled all four arrays. The four indices must already be
		// valid positions in them.
		if (monthArray != null && dateArray!=null && hourArray!=null&&minuteArray!=null) {
			StringBuffer sb = new StringBuffer();
			sb.append(monthArray[newIndex]);
			sb.append(dateArray[newIndex2]);
			sb.append(" ");
			sb.append(hourArray[newIndex3]);
			sb.append(minuteArray[newIndex4]);
			displayTime = sb.toString();
			// The same text is kept in displayTime so clickOk can pass it to the listener.
			setTitle(sb.toString());
		}
	}

	public DateTimeSelectWheelDialog setData(
			OnWheelSelectListener onWheelSelectListener) {
		this.onWheelSelectListener = onWheelSelectListener;

		monthArray = context.getResources().getStringArray(R.array.monthSpan);
		hourArray = context.getResources().getStringArray(R.array.hourSpan);
		minuteArray = context.getResources().getStringArray(R.array.minuteSpan);

		Calendar mCalendar = Calendar.getInstance();
		// Every index starts at the current moment. Month and day are converted to 0-based; hour
		// and minute are used directly as array positions.
		newIndex = mCalendar.get(Calendar.MONTH);
		newIndex2 = mCalendar.get(Calendar.DAY_OF_MONTH)-1;
		newIndex3 = mCalendar.get(Calendar.HOUR_OF_DAY);
		newIndex4 = mCalendar.get(Calendar.MINUTE);
		
		mCurMonthIndex = mCalendar.get(Calendar.MONTH); 
		mCurDayIndex = mCalendar.get(Calendar.DAY_OF_MONTH)-1;
		adapter = new ArrayWheelAdapter<String>(context, monthArray);
		wheel.setViewAdapter(adapter);
		wheel.setCurrentItem(newIndex);
		
		// Must run after newIndex2 is set, since it clamps that index to the month's length before
		// selecting it.
		initDateByMonth(newIndex);

		adapter3 = new ArrayWheelAdapter<String>(context,
				hourArray);
		wheel3.setViewAdapter(adapter3);
		wheel3.setCurrentItem(newIndex3);
		
		adapter4 = new ArrayWheelAdapter<String>(context, minuteArray);
		wheel4.setViewAdapter(adapter4);
		wheel4.setCurrentItem(newIndex4);
		
		setTitleTime();

		return this;
	}

	@Override
	public void init(Context context) {
		setContentView(R.layout.date_time_select_wheel);
		wheel = (WheelView) findViewById(R.id.wheel1);
		wheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			    // A later month snaps back to the current one. For example, with today in March
			    // (index 2), scrolling to May (4) returns the wheel to 2.
			    if(newValue > mCurMonthIndex){
			        newValue = mCurMonthIndex;
			        wheel.setCurrentItem(newValue);
			    }
			    // Inside the current month, a day after today is pulled back to today before the
			    // day list is rebuilt.
			    if(newValue == mCurMonthIndex){
                    if(newIndex2 > mCurDayIndex){
                        newIndex2 = mCurDayIndex;
                    }
                }
				newIndex = newValue;
				// Rebuilding for the new month also clamps newIndex2 to that month's length.
				refreshDateByMonth(DateTimeSelectWheelDialog.this, newValue);
                refreshTitleTime(DateTimeSelectWheelDialog.this);
			}
		});

		wheel2 = (WheelView) findViewById(R.id.wheel2);
		wheel2.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			    if(newIndex == mCurMonthIndex  && newValue > mCurDayIndex){ //如果是当月，日期不能超过当天
			        newValue = mCurDayIndex;
			        wheel.setCurrentItem(newValue);
			    }
				newIndex2 = newValue;
                refreshTitleTime(DateTimeSelectWheelDialog.this);
			}
		});

		wheel3 = (WheelView) findViewById(R.id.wheel3);
		wheel3.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				newIndex3 = newValue;
				refreshTitleTime(DateTimeSelectWheelDialog.this);
			}
		});
		
		wheel4 = (WheelView) findViewById(R.id.wheel4);
		wheel4.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				newIndex4 = newValue;
				refreshTitleTime(DateTimeSelectWheelDialog.this);
			}
		});

		// The base initialization runs last, once the layout and all four wheels are in place.
		super.init(context);
	}
	
    public static int getCurDayIndex(DateTimeSelectWheelDialog dialog) {
        return dialog.mCurDayIndex;
    }

    public static int getCurMonthIndex(DateTimeSelectWheelDialog dialog) {
        return dialog.mCurMonthIndex;
    }

    public static void refreshDateByMonth(DateTimeSelectWheelDialog dialog, int newValue) {
        dialog.initDateByMonth(newValue);
    }

    public static void refreshTitleTime(DateTimeSelectWheelDialog dialog) {
        dialog.setTitleTime();
    }
    
    

	@Override
	public void clickOk() {
		// Month and day are reported 1-based, while hour and minute stay as raw wheel positions.
		// This method does not dismiss the dialog.
		int monthPos = newIndex + 1;
		int datePos = newIndex2 + 1;
		int hourPos = newIndex3;
		int minutePos = newIndex4;
		onWheelSelectListener.onSelect(monthPos, datePos, hourPos,minutePos,displayTime);
	}

}
