package com.lorvaria.cleaner.main.data

import unnamed.ActionRouter
import unnamed.AppContextHolder

/** A row of the "me" page: icon, title, tag (shown when show is set) and the action a tap opens. */
class MeListItem {
    var title: String? = null
    var img: Int = 0
    var titleTag: String? = null
    var show: Boolean = true
    var action: String? = null

    fun itemClick() = ActionRouter.route(action, AppContextHolder.getInstance().getContext())
}
