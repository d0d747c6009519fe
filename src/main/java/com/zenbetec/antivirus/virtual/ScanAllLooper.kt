/*
 * A function object; each call runs one step of the wrapped ScanAllStep.
 */
package com.zenbetec.antivirus.virtual

class ScanAllLooper(private val scanning: ScanAllStep) : () -> Unit {

    override fun invoke() {
        invokeStep()
    }

    fun invokeStep() = scanning.invokeStep()
}
