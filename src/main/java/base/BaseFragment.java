package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment base of the slide navigation pages and of the app's fragments: inflates the layout
 * named by getLayoutResId() and hands out the page argument it was created with.
 */
public abstract class BaseFragment extends Fragment {

    /** Arguments key of the page argument (the slide navigation puts the page position here). */
    public static final String ARG_PARAM = "param";

    /** Layout inflated by onCreateView; 0 inflates nothing. */
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutResId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(layoutId, container, false);
    }

    /** The page argument, or null when none was given. */
    public Object getParam() {
        Bundle args = getArguments();
        return args == null ? null : args.get(ARG_PARAM);
    }
}
