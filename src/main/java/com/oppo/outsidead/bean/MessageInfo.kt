/*
 * Pairs a phone string with message text, kept for JSON mapping.
 */
package com.oppo.outsidead.bean

import androidx.annotation.Keep

@Keep
data class MessageInfo(val messagePhone: String, val messageText: String)
