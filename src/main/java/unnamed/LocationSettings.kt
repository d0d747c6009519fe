package unnamed

import android.content.Context

/** The lock screen's location switch, stored in the settings; on until turned off. */
object LocationSettings {
    private val preferences
        get() = AppContextHolder.getInstance().getContext().getSharedPreferences("location_settings", Context.MODE_PRIVATE)

    var enabled: Boolean
        get() = preferences.getBoolean("enabled", true)
        set(value) = preferences.edit().putBoolean("enabled", value).apply()
}
