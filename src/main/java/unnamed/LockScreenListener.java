package unnamed;

import com.oppo.wallpaper.activity.SuoPingActivity;

/** A finished unlock slide closes the lock screen. */
public class LockScreenListener implements SlideListener {
    private final SuoPingActivity activity;

    public LockScreenListener(SuoPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideFinish() {
        activity.finish();
    }
}
