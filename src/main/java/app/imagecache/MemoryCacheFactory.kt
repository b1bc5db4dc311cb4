/*
 * Builds a BaseClient from a memory store and a bitmap store, sizing the memory store as a share
 * of the app's memory class. The share is fixed when the factory is constructed. build() creates
 * the bitmap store first, because both memory-store branches take it, and then puts both stores
 * into the returned client.
 */
package app.imagecache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.compose.foundation.text.input.internal.r_2
import androidx.recyclerview.widget.u
import drawing.StrongBitmapStore

class MemoryCacheFactory(private val context: Context) {
    // Share of the app's memory class used for the cache; smaller on low-RAM devices.
    private val memoryCachePercent: Double = run {
        var percent = 0.2
        try {
            // The !! throws if the service is missing; the empty catch then keeps the 0.2 default.
            val manager = context.getSystemService(ActivityManager::class.java)!!
            if (manager.isLowRamDevice) {
                percent = 0.15
            }
        } catch (e: Exception) {
        }
        percent
    }
    private val isCacheEnabled: Boolean = true
    private val strongReferences: Boolean = true

    fun build(): BaseClient {
        val bitmapStore: BitmapStore = if (strongReferences) {
            StrongBitmapStore(7, 0.toShort())
        } else {
            O.a_2(16)
        }

        // Build the memory cache.
        val memoryCache: MemoryStore = if (isCacheEnabled && memoryCachePercent > 0.0) {
            // Memory class in megabytes; 256 when it can't be read.
            var memoryClass = 256
            try {
                val manager = context.getSystemService(ActivityManager::class.java)!!
                // Apps that request a large heap are sized from largeMemoryClass instead of
                // memoryClass.
                memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                    manager.largeMemoryClass
                } else {
                    manager.memoryClass
                }
            } catch (e: Exception) {
            }
            // The memory class is in megabytes and the result is in bytes. At the default 256 and
            // a share of 0.2: 0.2 × 256 × 1048576 = 53687091.2, which truncates to 53687091. At a
            // share of 0.15 the result is 40265318.
            val maxSizeBytes = (memoryCachePercent * memoryClass * 1024.0 * 1024.0).toInt()
            // A size that truncates to zero or less, such as a memory class of 0, falls back to
            // the same u(bitmapStore, 10) store that the disabled branch uses.
            if (maxSizeBytes > 0) r_2(maxSizeBytes, bitmapStore) else u(bitmapStore, 10)
        } else {
            u(bitmapStore, 10)
        }

        return BaseClient(memoryCache, bitmapStore)
    }
}
