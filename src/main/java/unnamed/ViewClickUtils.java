/*
 * Static helper that sets the given click listener on a view.
 */
package unnamed;

import android.view.View;

public class ViewClickUtils {

    public static void bind(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
