package unnamed

/** Tells that the outside ad should load. */
class OutsideAdEvent
