package unnamed;

import com.obraren.sceneadsdk.lockscreen.fragment.OpenLockScreenAdFragment;

/**
 * Shows the opening ad once loaded; when it closes or can't be had, the lock screen closes.
 */
public class OpenLockScreenAdListener extends NativeInteractionListener {

    private final OpenLockScreenAdFragment fragment;

    public OpenLockScreenAdListener(OpenLockScreenAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        OpenLockScreenAdFragment.getAdWorker(fragment).show(fragment.getActivity());
    }

    @Override
    public void onAdFailed(String msg) {
        OpenLockScreenAdFragment.finishHostActivity(fragment);
    }

    @Override
    public void onAdShowFailed() {
        OpenLockScreenAdFragment.finishHostActivity(fragment);
    }

    @Override
    public void onAdClosed() {
        OpenLockScreenAdFragment.finishHostActivity(fragment);
    }
}
