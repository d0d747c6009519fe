package unnamed

import com.lorvaria.cleaner.main.model.PenguinViewModel

/** An entry of the clean tab's feature menu; it counts as used once its task was done. */
class HomeMenuItem(
    val iconRes: Int,
    val title: String,
    val type: Int,
    val path: String,
    val lottiePath: String,
    var isLocked: Boolean = false
) {
    val isUsed: Boolean
        get() = PenguinViewModel.isTaskDone(type)
}
