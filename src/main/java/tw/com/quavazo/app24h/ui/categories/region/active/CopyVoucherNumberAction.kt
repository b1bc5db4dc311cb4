/*
 * Puts a voucher number on the clipboard as a plain-text clip labelled orderId, suspending while
 * the clipboard entry is set.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.ClipData
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard

suspend fun copyVoucherNumberAction(
    voucherForwardNum: String,
    copyManager: Clipboard
){
    val clip: ClipData = ClipData.newPlainText("orderId", voucherForwardNum)
    copyManager.setClipEntry(ClipEntry(clip))
}
