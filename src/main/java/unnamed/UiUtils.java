package unnamed;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class UiUtils {

    /** The view model of the fragment's activity: the one the views of that activity get too (LifecycleUtils). */
    public static <T extends ViewModel> T getViewModel(Fragment fragment, Class<T> type) {
        return new ViewModelProvider(fragment.requireActivity()).get(type);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }
}
