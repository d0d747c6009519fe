package unnamed

import org.greenrobot.eventbus.EventBus

/** The app's event bus: greenrobot's default EventBus, under each name its callers use. */
class EventBusHelper private constructor() {

    companion object {
        @JvmField
        val instance: EventBus = EventBus.getDefault()

        @JvmStatic
        fun getInstance(): EventBus = instance

        @JvmStatic
        fun getDefault(): EventBus = instance
    }
}
