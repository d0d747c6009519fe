/*
 * Acts as a function that returns the application singleton on every call.
 */
package com.lorvaria.cleaner.utils

import com.lorvaria.cleaner.application.CleanerApplication

object CleanerSpUtilContext : () -> CleanerApplication {
    override fun invoke(): CleanerApplication {
        return CleanerApplication.getInstance()
    }
}
