package unnamed;

import com.oppo.wallpaper.view.LockScreenViewStyle1;

/** Shows the lock screen's city beside its weather. */
public class ImageLoadCallback {
    private final LockScreenViewStyle1 view;

    public ImageLoadCallback(LockScreenViewStyle1 view) {
        this.view = view;
    }

    public void onCity(String city) {
        LockScreenViewStyle1.getCityText(view).setText(city);
    }
}
