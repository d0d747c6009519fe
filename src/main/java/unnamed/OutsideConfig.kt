package unnamed

/** When the outside page may show: at most [maxTimes] shows, [intervalMinutes] apart. */
class OutsideConfig(val isEnabled: Boolean, val maxTimes: Int, val intervalMinutes: Int)
