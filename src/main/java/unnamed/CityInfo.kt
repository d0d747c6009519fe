package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A city of the weather lists, stored in table cityinfo. The adapters take the first level as its name. */
@Entity(tableName = "cityinfo")
class CityInfo {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var firstLevelName: String? = null
    var secondLevelName: String? = null
    var thirdLevelName: String? = null
    var address: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var street: String? = null
    var maxTemperature: String? = null
    var minTemperature: String? = null
    var weather: String? = null
    var isAdded: Boolean = false
    var isRemindSet: Boolean = false
        private set

    /** Selecting a city for the weather reminder is setting its reminder. */
    fun setRemindSelected(selected: Boolean) {
        isRemindSet = selected
    }
}
