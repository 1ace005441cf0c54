/*
 * Gives title-bar fragments pause tracking and back navigation through the hosting activity. A
 * back tap hides the soft keyboard, then asks the host to pop this fragment by a tag built from
 * its hash code; menu fragments open through the same host.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.solverex.perk.framework.UiFrameworkActivity;

/**
 * BACK的Fragment基类
 */
public class BackableFragment extends TitleBarFragment {

    /**
     * Set true in onPause and false in onResume, in each case before the superclass call runs.
     */
    public boolean paused = false;

    public boolean shouldRestore = false;

    public Handler handler = new Handler() {
    };

    /**
     * Derived from hashCode(), so it identifies this instance only; a recreated fragment gets a
     * different tag.
     */
    public String uniqueTag() {
        return String.valueOf(this.hashCode());
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * @param clazz
     *            Fragment class
     * @param args
     *            Arguments
     */
    public void openMenuFragment(Class<? extends Fragment> clazz, Bundle args) {
        // Does nothing when no UiLogicActivity host was captured in onAttach.
        UiFrameworkActivity activity = uiActivity;
        if (activity != null) {
            activity.startMenuFragment(clazz, args);
        }
    }

    @Override
    public void onPause() {
        setPaused(true);
        super.onPause();
    }

    @Override
    public void onResume() {
        setPaused(false);
        super.onResume();
    }

    @Override
    public void onBackClick() {
        goBack();
    }

    public void goBack() {
        // Without a host activity the back request is ignored; the keyboard is hidden before the
        // fragment is removed.
        if (uiActivity != null)
        {
            hideKeyboard();
            uiActivity.backFragment(uniqueTag());
        }
    }

    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    public boolean isBackHidden() {
        return false;
    }
}
