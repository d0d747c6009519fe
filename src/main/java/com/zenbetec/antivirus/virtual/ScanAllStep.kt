/*
 * Each call scans one installed app, using a counter shared by reference to pick the entry in
 * apps. Once the counter reaches size, it finishes the scanner and calls both completion callbacks
 * on the listener.
 */
package com.zenbetec.antivirus.virtual

import android.content.pm.PackageInfo
import kotlin.jvm.internal.Ref
import unnamed.AppScanResult
import unnamed.ScanListener
import unnamed.VirusScanner

class ScanAllStep(
    private val index: Ref.IntRef,
    private val size: Int,
    private val scanListener: ScanListener?,
    private val apps: List<PackageInfo>
) : () -> Unit {

    override fun invoke() {
        invokeStep()
    }

    fun invokeStep() {
        if (index.element >= size) {
            VirusScanner.instance.finish()

            scanListener?.onScanFinished()
            scanListener?.onScanCompleted()
            return
        }
        // The counter is read before it is increased, so apps needs at least size entries.
        val packageInfo = apps[index.element]
        val packageName = packageInfo.packageName

        val virusName = VirusScanner.instance.scan(packageInfo)

        scanListener?.onAppScanned(virusName, packageName, null)
        val name = virusName ?: "未知应用"
        scanListener?.onAppResult(AppScanResult(name, packageName, "", 0, "", ""))

        index.element++
    }
}
