/*
 * A function object; each call runs one step of the wrapped CheckUpdateStep.
 */
package com.zenbetec.antivirus.virtual

class CheckUpdateLooper(private val check: CheckUpdateStep) : () -> Unit {

    override fun invoke() {
        invokeStep()
    }

    fun invokeStep() = check.invokeStep()
}
