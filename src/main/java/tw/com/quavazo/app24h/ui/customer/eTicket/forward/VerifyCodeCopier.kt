/*
 * Puts the verify code on the clipboard as plain text labelled orderId, and suspends until the
 * entry is set.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.forward

import android.content.ClipData
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard

suspend fun VerifyCodeCopier(verifyCode: String, copyManager: Clipboard){
    val clipData = ClipData.newPlainText("orderId", verifyCode)
    copyManager.setClipEntry(ClipEntry(clipData))
}
