/*
 * Lets the user pick a year and month from eleven years centred on the current year, and reports
 * the choice as a single month offset. init builds two maps between wheel position pairs
 * "yearIndex,monthIndex" and that offset. It wires both wheels to refuse moves that leave the
 * allowed range, then starts on the current month. setYearMonthIndex moves both wheels to the pair
 * for an offset, and clickOk turns the stored pair back into an offset for the callback before
 * closing.
 */
package com.solverex.perk.widget.dialog;

import android.content.Context;

import com.solverex.perk.R;
import com.solverex.perk.widget.wheel.OnWheelChangedListener;
import com.solverex.perk.widget.wheel.WheelView;
import com.solverex.perk.widget.wheel.adapters.ArrayWheelAdapter;
import com.solverex.perk.widget.wheel.adapters.WheelViewAdapter;

import java.util.Calendar;
import java.util.HashMap;

public class MonthSelectWheelDialog extends BaseSelectWheelDialog {

    private WheelViewAdapter adapter1, adapter2;
    private int newIndex = -1, newIndex2 = -1, mIndex;
    private WheelView wheel1, wheel2;
    public OnWheelSelectListener onWheelSelectListener;
    /**
     * Highest allowed offset, 120; offset 0 is sixty months before the current month.
     */
    private final int MAX_INDEX = MAX_NEXT_MONTH + MAX_PREVIOUS_MONTH;
    private HashMap<String, Integer> mMap = null;
    private HashMap<Integer, String> mMap2 = null;
    public static final int MAX_PREVIOUS_MONTH = 60, MAX_NEXT_MONTH = 60;

    public MonthSelectWheelDialog(Context context) {
        super(context , R.style.MyDialog);
    }

    @Override public void clickOk() {
        String key = new StringBuffer().append(newIndex).append(",").append(newIndex2).toString();
        setYearMonthIndex(mMap.get(key));
        onWheelSelectListener.onSelect(mIndex);
        this.dismiss();
    }

    @Override public void init(Context context) {
        setContentView(R.layout.month_select_wheel);
        wheel1 = (WheelView) findViewById(R.id.wheel1);
        wheel2 = (WheelView) findViewById(R.id.wheel2);
        mMap = new HashMap<String, Integer>();
        mMap2 = new HashMap<Integer, String>();
        // The zero-based current month is stored first because the map formula below subtracts it.
        newIndex2 = Calendar.getInstance().get(Calendar.MONTH);
        int defYear = Calendar.getInstance().get(Calendar.YEAR);
        String[] year = new String[11];
        for (int j = 0; j < year.length; j++) {
            // Labels run from five years before to five years after the current year, putting the
            // current year at index 5.
            year[j] = context.getString(R.string.year).replace("XXXX", String.valueOf(j + defYear - 5));
        }
        String[] month = context.getResources().getStringArray(R.array.monthSpan);
        adapter1 = new ArrayWheelAdapter(context, year);
        wheel1.setViewAdapter(adapter1);
        adapter2 = new ArrayWheelAdapter(context, month);
        wheel2.setViewAdapter(adapter2);

        for (int i = 0; i < year.length; i++) {
            for (int j = 0; j < month.length; j++) {
                String key = new StringBuffer().append(i).append(",").append(j).toString();
                // The offset is counted so that the current month lands on 60. With the current
                // month at index 3, year index 5 and month index 3 give 5*12+3-3 = 60, while year
                // 0 and month 0 give -3, which is out of range.
                int value = i * 12 + j - newIndex2;
                mMap.put(key, value);
                mMap2.put(value, key);
            }
        }

        wheel1.addChangingListener(new OnWheelChangedListener() {

            @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {

                String key = new StringBuffer().append(newValue).append(",").append(newIndex2).toString();
                if (!mMap.containsKey(key)) {
                    return;
                }
                int index = mMap.get(key);
                // An out-of-range move snaps both wheels to the nearest end instead of being
                // stored. With the current month at index 3 and the month wheel at 1, moving the
                // year wheel to 0 gives 0+1-3 = -2, so both wheels jump to offset 0.
                if (index < 0) {
                    setYearMonthIndex(0);
                } else if (index > MAX_INDEX) {
                    setYearMonthIndex(MAX_INDEX);
                } else {
                    // Only an in-range move updates the stored year position; mIndex is left alone
                    // and is computed again from the pair in clickOk.
                    newIndex = newValue;
                }
            }
        });

        wheel2.addChangingListener(new OnWheelChangedListener() {

            @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {

                String key = new StringBuffer().append(newIndex).append(",").append(newValue).toString();
                if (!mMap.containsKey(key)) {
                    return;
                }
                int index = mMap.get(key);
                if (index < 0) {
                    setYearMonthIndex(0);
                } else if (index > MAX_INDEX) {
                    setYearMonthIndex(MAX_INDEX);
                } else {
                    newIndex2 = newValue;
                }
            }

        });

        // Start on the current month so both stored positions are valid before any wheel moves.
        setYearMonthIndex(MAX_PREVIOUS_MONTH);

        super.init(context);
    }

    public void setOnSelectListener(OnWheelSelectListener onWheelSelectListener) {
        this.onWheelSelectListener = onWheelSelectListener;
    }

    public void setYearMonthIndex(int index) {
        // The offset must be one of the mapped values; its stored key is split back into the two
        // wheel positions.
        String key = mMap2.get(index);
        String[] temp = key.split(",");
        int tempIndex1 = Integer.parseInt(temp[0]);
        int tempIndex2 = Integer.parseInt(temp[1]);
        wheel1.setCurrentItem(tempIndex1);
        wheel2.setCurrentItem(tempIndex2);
        mIndex = index;
        newIndex = tempIndex1;
        newIndex2 = tempIndex2;
    }

    public static interface OnWheelSelectListener {
        void onSelect(int index);
    }
}
