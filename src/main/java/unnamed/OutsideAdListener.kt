package unnamed

import com.oppo.outsidead.activity.MessageOutsideActivity

/** Listens to the outside page's ad: shows it once loaded; its failure or close closes the page. */
class OutsideAdListener(activity: MessageOutsideActivity) : PreLoadOutsideAdListener(activity) {

    override fun onAdLoaded() {
        MessageOutsideActivity.getAdWorker(activity)?.show(activity)
    }

    override fun onAdFailed(msg: String?) = activity.closePage()
}
