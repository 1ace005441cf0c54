/*
 * Shows two wheels over the same list of strings and reports, for each wheel, its latest position
 * and the position before its last change. init loads the layout and hooks both wheels. setData
 * needs those wheels; it fills them, sets their starting positions and stores the callback.
 * clickOk hands all four values to the callback and closes the dialog.
 */
package com.solverex.perk.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.solverex.perk.R;
import com.solverex.perk.widget.wheel.OnWheelChangedListener;
import com.solverex.perk.widget.wheel.WheelView;
import com.solverex.perk.widget.wheel.adapters.ArrayWheelAdapter;
import com.solverex.perk.widget.wheel.adapters.WheelViewAdapter;

public class RangeSelectWheelDialog extends BaseSelectWheelDialog {
    public WheelViewAdapter adapter1, adapter2;
    /**
     * The old positions stay -1 until a change event arrives for that wheel, since setData sets
     * only the new ones.
     */
    public int newIndex1 = -1, oldIndex1 = -1, newIndex2 = -1, oldIndex2 = -1;
    public WheelView wheel1, wheel2;
    public OnWheelSelectListener onWheelSelectListener;

    public RangeSelectWheelDialog(Context context) {
        super(context);
    }

    @Override public void clickOk() {
        onWheelSelectListener.onSelect(oldIndex1, newIndex1, oldIndex2, newIndex2);
        this.dismiss();
    }

    @Override public void init(Context context) {
        setContentView(R.layout.double_select_wheel);
        wheel1 = (WheelView) findViewById(R.id.wheel1);
        wheel1.addChangingListener(new OnWheelChangedListener() {

            @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Both values are overwritten on every change. After moves from 2 to 3 to 4, the
                // wheel reports old 3 and new 4, not its starting position.
                newIndex1 = newValue;
                oldIndex1 = oldValue;
            }
        });
        wheel2 = (WheelView) findViewById(R.id.wheel2);
        wheel2.addChangingListener(new OnWheelChangedListener() {

            @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
                newIndex2 = newValue;
                oldIndex2 = oldValue;
            }
        });
        super.init(context);
    }

    public void setData(String[] item, int index, int index2, OnWheelSelectListener onWheelSelectListener) {
        // A null array leaves the wheels and the callback as they were.
        if (null == item) {
            return;
        }
        this.onWheelSelectListener = onWheelSelectListener;
        adapter1 = new ArrayWheelAdapter(context, item);
        wheel1.setViewAdapter(adapter1);
        newIndex1 = index;
        wheel1.setCurrentItem(newIndex1);

        adapter2 = new ArrayWheelAdapter(context, item);
        wheel2.setViewAdapter(adapter2);
        newIndex2 = index2;
        wheel2.setCurrentItem(newIndex2);
    }

    public RangeSelectWheelDialog(Context context, int theme) {
        super(context, theme);
    }

    public RangeSelectWheelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static interface OnWheelSelectListener {
        void onSelect(int oldIndex1, int newIndex1, int oldIndex2, int newIndex2);
    }
}
