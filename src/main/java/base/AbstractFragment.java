package base;

import android.view.View;

/**
 * Base of app.ui.BaseFragment: a click listener for its own views, with the layout id and page
 * argument under the names its subclasses use.
 */
public abstract class AbstractFragment extends BaseFragment implements View.OnClickListener {

    /** Layout of this fragment; 0 inflates nothing. Same as getLayoutResId(). */
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId();
    }

    /** Same as getParam(). */
    public Object getArgument() {
        return getParam();
    }

    /** The main tab this fragment shows; -1 when it is no main tab. */
    public int getTabType() {
        return -1;
    }

    @Override
    public void onClick(View v) {
    }
}
