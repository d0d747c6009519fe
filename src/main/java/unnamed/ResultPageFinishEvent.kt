package unnamed

/** Posted when a result page closes. */
class ResultPageFinishEvent(val resultType: Int)
