/*
 * Base listener for the outside page's ad, in which only the close callback acts, closing the
 * page; every other callback is empty. OutsideAdListener extends it to show the ad once loaded and
 * to close the page on failure.
 */
package unnamed

import com.obraren.sceneadsdk.adcore.core.IAdListener
import com.oppo.outsidead.activity.MessageOutsideActivity

/** Listens to the outside page's full-screen ad: its close closes the page. */
open class PreLoadOutsideAdListener(protected val activity: MessageOutsideActivity) : IAdListener {

    override fun onAdLoaded() {}

    override fun onAdFailed(msg: String?) {}

    override fun onAdClicked() {}

    override fun onAdShowed() {}

    override fun onAdShowFailed() {}

    override fun onAdClosed() = activity.closePage()

    override fun onSkippedVideo() {}

    override fun onVideoFinish() {}

    override fun onStimulateSuccess() {}

    override fun onRewardFinish() {}
}
