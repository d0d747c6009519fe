/*
 * Base IAdListener whose ten callbacks all do nothing, so a subclass overrides only the events it
 * reacts to. OpenLockScreenAdListener, for one, overrides only the load, failure, show-failure and
 * close callbacks.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * An ad listener whose callbacks do nothing until overridden.
 */
public class NativeInteractionListener implements IAdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdClicked() {
    }

    public void onAdShowed() {
    }

    public void onAdShowFailed() {
    }

    public void onAdClosed() {
    }

    public void onSkippedVideo() {
    }

    public void onVideoFinish() {
    }

    public void onStimulateSuccess() {
    }

    public void onRewardFinish() {
    }
}
