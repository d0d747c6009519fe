package unnamed;

import android.graphics.Color;

/**
 * How an image shows: the colour in its place while it has none.
 */
public class ImageDisplayOptions {

    final int placeholderColor;

    private ImageDisplayOptions(int placeholderColor) {
        this.placeholderColor = placeholderColor;
    }

    public static ImageDisplayOptions createDefault() {
        return new ImageDisplayOptions(Color.DKGRAY);
    }
}
