/*
 * Copies an order id to the clipboard as plain text labelled "orderId", suspending while the
 * Compose Clipboard stores it.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.ClipData
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard

internal suspend fun CopyOrderIdLambda(orderId: String, copyManager: Clipboard) {
    val data = ClipData.newPlainText("orderId", orderId)
    copyManager.setClipEntry(ClipEntry(data))
}
