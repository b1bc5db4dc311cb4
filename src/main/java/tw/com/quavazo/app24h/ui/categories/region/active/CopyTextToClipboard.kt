/*
 * Wraps the given text in plain-text ClipData labelled with the item's title and hands it to the
 * Compose Clipboard, whose setClipEntry call makes this a suspend operation.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.ClipData
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard

class CopyTextToClipboard(
    val item: LabelItemVo,
    private val textToCopy: String,
    private val copyManager: Clipboard
) {
    suspend operator fun invoke() {
        val clip = ClipData.newPlainText(item.title, textToCopy)
        copyManager.setClipEntry(ClipEntry(clip))
    }
}
