/*
 * Puts the order id on the Compose clipboard as a plain-text clip labelled "orderId" each time run
 * is called.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.ClipData

/**
 * copy-order-id-job
 */
class CopyOrderIdJob (
    private val orderId: String,
    private val copyManager: androidx.compose.ui.platform.ClipboardManager,
) {
    fun run() {
        val clip = ClipData.newPlainText("orderId", orderId)
        copyManager.setClip(androidx.compose.ui.platform.ClipEntry(clip))
    }
}
