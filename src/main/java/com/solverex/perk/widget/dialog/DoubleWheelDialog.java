/*
 * Shows two wheels over one shared list of strings and reports both chosen positions together.
 * init loads the layout and hooks each wheel so that every change event stores that wheel's new
 * position. setData needs the wheels from init; it fills both wheels, sets their starting
 * positions and stores the callback. When OK is pressed, clickOk passes the two stored positions
 * to the callback and closes the dialog.
 */
package com.solverex.perk.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.solverex.perk.R;
import com.solverex.perk.widget.wheel.OnWheelChangedListener;
import com.solverex.perk.widget.wheel.WheelView;
import com.solverex.perk.widget.wheel.adapters.ArrayWheelAdapter;
import com.solverex.perk.widget.wheel.adapters.WheelViewAdapter;

public class DoubleWheelDialog extends BaseSelectWheelDialog {
    public WheelView wheel, wheel2;
    public WheelViewAdapter adapter, adapter2;
    /**
     * Last known positions of the two wheels, -1 until setData or a wheel change sets them.
     */
    public int newIndex = -1, newIndex2 = -1;
    public OnWheelSelectListener onWheelSelectListener;

    public DoubleWheelDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override public void clickOk() {
        // The callback must already be set through setData; with no wheel movement this reports
        // the indices given to setData.
        onWheelSelectListener.onSelect(newIndex, newIndex2);
        this.dismiss();
    }

    @Override public void init(Context context) {
        setContentView(R.layout.double_select_wheel);
        wheel = (WheelView) findViewById(R.id.wheel1);
        wheel.addChangingListener(new OnWheelChangedListener() {

            @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
                newIndex = newValue;
            }
        });
        wheel2 = (WheelView) findViewById(R.id.wheel2);
        wheel2.addChangingListener(new OnWheelChangedListener() {

            @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
                newIndex2 = newValue;
            }

        });
        super.init(context);
    }

    public DoubleWheelDialog setData(String[] items, int index, int index2, OnWheelSelectListener onWheelSelectListener) {
        this.onWheelSelectListener = onWheelSelectListener;
        // Each wheel gets its own adapter over the same array, so both show the same choices;
        // items {"A","B","C"} with index 0 and index2 2 start on A and C.
        adapter = new ArrayWheelAdapter(context, items);
        wheel.setViewAdapter(adapter);
        newIndex = index;
        wheel.setCurrentItem(newIndex);

        adapter2 = new ArrayWheelAdapter(context, items);
        wheel2.setViewAdapter(adapter2);
        newIndex2 = index2;
        wheel2.setCurrentItem(newIndex2);
        return this;
    }

    public DoubleWheelDialog(Context context, int theme) {
        super(context, theme);
    }

    public DoubleWheelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static interface OnWheelSelectListener {
        void onSelect(int index, int index2);
    }
}
