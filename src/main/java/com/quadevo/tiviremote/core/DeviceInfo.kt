/*
 * Builds a serializable snapshot of the device's hardware and OS. fromContext reads memory figures
 * from ActivityManager, real display metrics from WindowManager, and Fire TV status from
 * PackageManager and Build. It then passes these values to the secondary constructor, which fills
 * in manufacturer, model and Android release from Build.
 */
package com.quadevo.tiviremote.core

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfo(
    val manufacturer: String,
    val model: String,
    val isFireTv: Boolean,
    val fireOs: String?,
    val androidRelease: String,
    val sdkInt: Int,
    val memoryClassMb: Int,
    val largeMemoryClassMb: Int,
    val totalRamMb: Long,
    val isLowRamDevice: Boolean,
    val displayPx: String,
    val densityDpi: Int,
    val abis: List<String>,
) {
    /**
     * Takes only the values that fromContext computes, while manufacturer, model and
     * androidRelease are read from Build when the object is constructed.
     */
    constructor(
        isFireTv: Boolean,
        fireOs: String?,
        sdkInt: Int,
        memoryClassMb: Int,
        largeMemoryClassMb: Int,
        totalRamMb: Long,
        isLowRamDevice: Boolean,
        displayPx: String,
        densityDpi: Int,
        abis: List<String>,
    ) : this(
        manufacturer = Build.MANUFACTURER,
        model = Build.MODEL,
        isFireTv = isFireTv,
        fireOs = fireOs,
        androidRelease = Build.VERSION.RELEASE,
        sdkInt = sdkInt,
        memoryClassMb = memoryClassMb,
        largeMemoryClassMb = largeMemoryClassMb,
        totalRamMb = totalRamMb,
        isLowRamDevice = isLowRamDevice,
        displayPx = displayPx,
        densityDpi = densityDpi,
        abis = abis,
    )

    companion object {
        fun fromContext(context: Context): DeviceInfo {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mi = ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }
            // getRealMetrics reports the full display size, so displayPx below gives the whole
            // screen as width x height.
            val dm = DisplayMetrics().also {
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(it)
            }
            // Either check on its own marks the device as Fire TV: the Amazon fire_tv system
            // feature, or AFT anywhere in the model name.
            val isFire = context.packageManager.hasSystemFeature("amazon.hardware.fire_tv") ||
                Build.MODEL.contains("AFT")
            val sdk = Build.VERSION.SDK_INT
            return DeviceInfo(
                isFireTv = isFire,
                fireOs = if (isFire) when {
                    sdk >= 34 -> "Fire OS 14"
                    sdk >= 30 -> "Fire OS 8"
                    sdk >= 28 -> "Fire OS 7"
                    sdk >= 25 -> "Fire OS 6"
                    else -> "Fire OS 5"
                } else null,
                sdkInt = sdk,
                memoryClassMb = am.memoryClass,
                largeMemoryClassMb = am.largeMemoryClass,
                totalRamMb = mi.totalMem / (1024L * 1024L),
                isLowRamDevice = am.isLowRamDevice,
                displayPx = "${dm.widthPixels}x${dm.heightPixels}",
                densityDpi = dm.densityDpi,
                abis = Build.SUPPORTED_ABIS.toList(),
            )
        }
    }
}
