/*
 * Finds the owner behind a context by peeling ContextWrapper layers, then returns it as a
 * LifecycleOwner, or a ViewModel from its store, with null when no owner turns up.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/** The activity behind a view's context, as lifecycle owner and view model store. */
public class LifecycleUtils {

    private static Context unwrap(Context context) {
        // Stops at the first LifecycleOwner or at a context that wraps nothing. Example: a
        // ContextThemeWrapper around an activity takes one step.
        while (!(context instanceof LifecycleOwner) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public static LifecycleOwner getLifecycleOwner(Context context) {
        Context owner = unwrap(context);
        return owner instanceof LifecycleOwner ? (LifecycleOwner) owner : null;
    }

    public static <T extends ViewModel> T getViewModel(Context context, Class<T> type) {
        Context owner = unwrap(context);
        // An owner that is a LifecycleOwner but no ViewModelStoreOwner also yields null.
        return owner instanceof ViewModelStoreOwner ? new ViewModelProvider((ViewModelStoreOwner) owner).get(type) : null;
    }
}
