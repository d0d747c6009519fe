package unnamed

import android.os.SystemClock
import android.view.View

/** Click listeners that let a tap through only when interval ms have passed since the last one. */
object ClickHelper {

    fun setOnSingleClickListener(view: View, listener: View.OnClickListener, interval: Int) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= interval) {
                last = now
                listener.onClick(it)
            }
        }
    }
}
