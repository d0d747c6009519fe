package com.lorvaria.cleaner.main.home.style3.bean

/** Posted when a locked feature (its menu type, 11 the virus scan) was unlocked. */
class UnLockEvent(val type: Int)
