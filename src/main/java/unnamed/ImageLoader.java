/*
 * A small builder: with binds the context, load records the resource id, and into sets that
 * drawable on the view. Calling into before load passes id 0, which getDrawable cannot resolve.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** Loads a drawable resource into an ImageView. */
public class ImageLoader {
    private final Context context;
    private int resId;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(int resId) {
        this.resId = resId;
        return this;
    }

    public void into(ImageView view) {
        view.setImageDrawable(context.getDrawable(resId));
    }
}
