package unnamed;

import android.widget.ImageView;

/** Data-binding adapter: shows an image given as a drawable resource id. */
public class ImageBindingAdapter {

    public static void setImage(ImageView view, Object image) {
        if (image instanceof Integer) {
            view.setImageResource((Integer) image);
        } else {
            view.setImageDrawable(null);
        }
    }
}
