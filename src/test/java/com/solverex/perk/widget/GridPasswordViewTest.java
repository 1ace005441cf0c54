/*
 * Checks that GridPasswordView reports every change to its text, reports the entry as finished
 * once when the sixth digit arrives, refuses a seventh digit and clears on request.
 */
package com.solverex.perk.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.solverex.perk.widget.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridPasswordViewTest {

    @Test
    public void reportsTheEntryAsFinishedAtTheSixthDigitOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridPasswordView view = new GridPasswordView(activity);
        final List<String> finished = new ArrayList<>();
        final List<String> changed = new ArrayList<>();
        view.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                changed.add(psw);
            }

            @Override
            public void onInputFinish(String psw) {
                finished.add(psw);
            }
        });
        // The view's first child is the EditText that receives the typed digits.
        EditText input = (EditText) view.getChildAt(0);
        for (char digit : "1234567".toCharArray()) {
            // Digits are appended one at a time, so each one fires its own change. The seventh is
            // refused.
            input.append(String.valueOf(digit));
        }

        // The list holds exactly one entry: reaching six digits fired onInputFinish once, and the
        // refused seventh digit did not fire it again.
        assertEquals(List.of("123456"), finished);
        assertEquals("123456", view.getPassWord());
        // Each intermediate text is reported, so the fifth change is "12345".
        assertEquals("12345", changed.get(4));
        view.clearPassword();
        assertEquals("", view.getPassWord());
    }
}
