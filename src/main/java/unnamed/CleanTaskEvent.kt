package unnamed

/** Posted when a task of the clean tab has finished. */
class CleanTaskEvent(taskType: Int) : TaskEvent(taskType)
