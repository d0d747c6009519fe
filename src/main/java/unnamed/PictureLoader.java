/*
 * Downloads and shows images through one shared instance. Each display call starts its own
 * background thread, which reads the URL, decodes the bitmap and hands it back to the ImageView's
 * UI thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.obraren.sceneadsdk.log.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads a picture from its URL in the background and shows it in the ImageView.
 */
public class PictureLoader {

    private static final PictureLoader INSTANCE = new PictureLoader();

    public static PictureLoader getInstance() {
        return INSTANCE;
    }

    public void display(String url, ImageView imageView, PictureOptions options) {
        // With a null or empty URL nothing is loaded and the view keeps its current image.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Views may be touched only on the UI thread, hence post; a stream that fails to
                // decode gives a null bitmap, which clears the view.
                imageView.post(() -> imageView.setImageBitmap(bitmap));
            } catch (IOException e) {
                LogUtils.loge("PictureLoader", e);
            }
        }).start();
    }
}
