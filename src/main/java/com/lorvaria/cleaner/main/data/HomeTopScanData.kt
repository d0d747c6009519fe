package com.lorvaria.cleaner.main.data

/** The junk scan's state (1 scanning, 2 junk found, 3 no junk), the app being scanned and the junk's size. */
class HomeTopScanData(var state: Int, val currentAppName: String, val fileSize: Long)
