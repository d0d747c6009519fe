package unnamed

import com.google.gson.Gson
import com.oppo.outsidead.activity.MessageOutsideActivity

/**
 * The outside page's config: the one stored in the settings under its key (JSON), else the one
 * bundled with the app (assets/outside_config.json).
 */
object OutsideConfigManager {

    const val CONFIG_KEY = MessageOutsideActivity.HOME_KEY_OUTSIDE_INFO_NAME

    @JvmStatic
    fun getConfig(key: String): OutsideConfig? {
        val json = SpHelper.getString(key)
            ?: AppContextHolder.getInstance().getContext().assets.open("outside_config.json").bufferedReader().use { it.readText() }
        return Gson().fromJson(json, OutsideConfig::class.java)
    }
}
