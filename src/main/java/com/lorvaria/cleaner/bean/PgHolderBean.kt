package com.lorvaria.cleaner.bean

/** A section of the clean tab's list: "HEADER" or "BOTTOM". */
class PgHolderBean(val type: String)
