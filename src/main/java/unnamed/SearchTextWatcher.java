/*
 * Watches the search box and acts only after each edit. The text is trimmed, the clear button is
 * shown or hidden, and the trimmed text is handed to the activity's view model to search.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obraren.wallpaper.R;
import com.oppo.wallpaper.activity.LocationSearchActivity;

/** Searches the cities as the text changes; the clear button shows while there is text. */
public class SearchTextWatcher implements TextWatcher {
    private final LocationSearchActivity activity;

    public SearchTextWatcher(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes blank input count as empty: "  " hides the clear button, and " Paris "
        // searches for "Paris".
        String text = s.toString().trim();
        activity.findViewById(R.id.search_cancel).setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        LocationSearchActivity.getViewModel(activity).search(text);
    }
}
