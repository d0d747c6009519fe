package com.lorvaria.cleaner.main.fragment.penguinholder

import android.view.View

/** The news feed at the bottom of the clean tab. */
class MurphyNewsHolder(itemView: View) : BaseHolder(itemView) {

    /** A touch on the feed stays with the feed. */
    fun shouldDisallowIntercept(rawX: Float, rawY: Float): Boolean {
        val at = IntArray(2)
        itemView.getLocationOnScreen(at)
        return rawX >= at[0] && rawX < at[0] + itemView.width && rawY >= at[1] && rawY < at[1] + itemView.height
    }
}
