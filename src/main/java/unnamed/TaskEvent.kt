package unnamed

/** A finished task: 9 the junk clean, else the type of a home menu entry. */
open class TaskEvent(val taskType: Int)
