package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Shows an image address in an image view, or the options' placeholder while there is none.
 */
public class ImageDisplayer {

    private static final ImageDisplayer INSTANCE = new ImageDisplayer();

    public static ImageDisplayer getInstance() {
        return INSTANCE;
    }

    public void display(String url, ImageView view, ImageDisplayOptions options) {
        view.setImageDrawable(new ColorDrawable(options.placeholderColor));
        if (!TextUtils.isEmpty(url)) {
            view.setImageURI(Uri.parse(url));
        }
    }
}
