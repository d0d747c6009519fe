package unnamed

import android.app.Application
import android.content.Context

/** Holds the running Application for code that has no Context of its own. */
class AppContextHolder private constructor() {

    lateinit var application: Application

    fun getContext(): Context = application

    fun getAppContext(): Context = getContext().applicationContext

    companion object {
        private val holder = AppContextHolder()

        @JvmStatic
        fun getInstance(): AppContextHolder = holder

        @JvmStatic
        fun init(application: Application) {
            holder.application = application
        }
    }
}
