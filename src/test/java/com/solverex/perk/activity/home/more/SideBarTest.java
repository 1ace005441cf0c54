/*
 * Checks the brand screen's SideBar using its inflated layout. Touches at set heights must report
 * each letter once as the finger enters its slot, show that letter in the dialog TextView, and
 * hide the dialog when the finger lifts.
 */
package com.solverex.perk.activity.home.more;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solverex.perk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    @Test
    public void touchReportsTheLetterUnderTheFingerOncePerLetterAndLiftHidesIt() {
        // Inflating the real screen layout gives the SideBar its XML attributes and the dialog
        // view it updates.
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.more_activity, null);
        SideBar sideBar = root.findViewById(R.id.sidrbar);
        TextView dialog = root.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        final List<String> letters = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });
        // 28 slots ("@", A-Z, "#") of 10 px each.
        sideBar.layout(0, 0, 40, 280);

        // y 5 falls in slot 0, "@". The next move to 15 enters slot 1, "A"; 19 is still in slot 1,
        // so nothing new is reported; 275 is in slot 27, "#".
        touch(sideBar, MotionEvent.ACTION_DOWN, 5);
        touch(sideBar, MotionEvent.ACTION_MOVE, 15);
        touch(sideBar, MotionEvent.ACTION_MOVE, 19);
        touch(sideBar, MotionEvent.ACTION_MOVE, 275);
        assertEquals("[@, A, #]", letters.toString());
        assertEquals("#", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());

        // Lifting the finger must hide the dialog.
        touch(sideBar, MotionEvent.ACTION_UP, 275);
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }

    private static void touch(View view, int action, float y) {
        // Arguments: down time, event time, action, x, y, meta state. An x of 20 lies inside the
        // bar's 40 px width.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 20, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled to return it to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }
}
