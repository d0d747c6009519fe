package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/** Loads the system wallpaper, blurred. */
public class WallpaperLoader {
    private static final int BLUR_SCALE = 8;
    private final Context context;

    private WallpaperLoader(Context context) {
        this.context = context;
    }

    public static WallpaperLoader with(Context context) {
        return new WallpaperLoader(context);
    }

    /**
     * Shrinks the wallpaper to an eighth and stretches it back with filtering, which blurs it.
     * Throws when there is no wallpaper image (a live wallpaper has none) or it can't be read.
     */
    public Drawable load() throws IOException {
        Bitmap wallpaper;
        try (ParcelFileDescriptor file = WallpaperManager.getInstance(context).getWallpaperFile(WallpaperManager.FLAG_SYSTEM)) {
            wallpaper = BitmapFactory.decodeFileDescriptor(file.getFileDescriptor());
        }
        int width = wallpaper.getWidth();
        int height = wallpaper.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(wallpaper, Math.max(1, width / BLUR_SCALE), Math.max(1, height / BLUR_SCALE), true);
        return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(small, width, height, true));
    }
}
