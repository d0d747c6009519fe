/*
 * Rebuilds the activity's message list from scratch each time the observed list changes. The old
 * rows are removed, then one TextView per message is added in list order, so an empty list leaves
 * the container empty.
 */
package unnamed

import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.oppo.outsidead.R
import com.oppo.outsidead.activity.MessageOutsideActivity
import com.oppo.outsidead.bean.MessageInfo

/** Lists the page's messages, each as its phone over its text. */
class MessageObserver(private val activity: MessageOutsideActivity) : Observer<List<MessageInfo>> {

    override fun onChanged(value: List<MessageInfo>) {
        val list = activity.findViewById<LinearLayout>(R.id.ll_messages)
        list.removeAllViews()
        for (message in value) {
            list.addView(TextView(activity).apply {
                text = "${message.messagePhone}\n${message.messageText}"
                // Padding is in pixels, so its size on screen depends on density.
                setPadding(0, 16, 0, 16)
            })
        }
    }
}
