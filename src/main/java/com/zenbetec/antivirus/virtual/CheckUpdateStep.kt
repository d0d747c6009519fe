/*
 * Each call raises a counter that is shared by reference. Once the counter reaches size, it
 * finishes the scanner and reports UpdateResult(0, 0).
 */
package com.zenbetec.antivirus.virtual

import kotlin.jvm.internal.Ref
import unnamed.UpdateCheckListener
import unnamed.UpdateResult
import unnamed.VirusScanner

class CheckUpdateStep(
    private val index: Ref.IntRef,
    private val size: Int,
    private val checkListener: UpdateCheckListener?
) : () -> Unit {

    override fun invoke() {
        invokeStep()
    }

    fun invokeStep() {
        if (index.element >= size) {
            VirusScanner.instance.finish()
            checkListener?.onResult(UpdateResult(0, 0))
            return
        }
        index.element++
    }
}
