package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

/** The title bar's colours: clear at the top of the page, its own colour once scrolled. */
object TitleBarColorHelper {

    fun getColors(view: View?): Pair<Int, Int> =
        Pair(Color.TRANSPARENT, (view?.background as? ColorDrawable)?.color ?: Color.TRANSPARENT)
}
