/*
 * Composable lambda that draws keyword chips for items, wrapped in an impression-tracking modifier
 * keyed by searchKey. The click handler and the chip content are kept in the composer and rebuilt
 * only when their inputs change, then both are handed to showKeywordChips. When the composer
 * allows a skip, nothing is rebuilt and the previous output is reused.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.service.event.trackImpression

/**
 * 單一關鍵字 chip，包含點擊事件與曝光追蹤。
 */
internal class SearchResultItem(
    private val items: List<MeeWootTextVO>,
    private val itemLabel: (MeeWootTextVO) -> String,
    private val searchKey: String,
    private val expandedKeys: Set<String>,
    private val title: String,
    private val onItemClick: (MeeWootTextVO) -> Unit,
    private val index: Int,
    private val onRemove: (Int, Composer, Int) -> Unit,
    private val variant: Int
) : Function3<Any, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // Variant 0 is the grid item and hands variant 1 to its callbacks; any other variant hands 0.
        val actionVariant = if (variant == 0) 1 else 0
        // Work proceeds unless changed has bit 0x10 set and bit 0x01 clear, and in that case
        // shouldExecute makes the final choice.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // changedInstance compares expandedKeys by reference, so a new set with equal contents
            // still rebuilds the handler.
            val clickChanged = composer.changedInstance(expandedKeys) or composer.changed(title) or
                composer.changed(onItemClick) or composer.changed(index)
            // Remembered slots are read in order, so the click handler must be read before the
            // content; reordering these reads would swap the slots.
            var onClick = composer.rememberedValue()
            if (clickChanged || onClick === Composer.Empty) {
                onClick = ItemClickAction(expandedKeys, title, onItemClick, index, actionVariant)
                composer.updateRememberedValue(onClick)
            }
            val impressionModifier = trackImpression(Modifier, searchKey, null, onClick as () -> Unit, 14)
            val contentChanged = composer.changed(onRemove) or composer.changed(index)
            var content = composer.rememberedValue()
            if (contentChanged || content === Composer.Empty) {
                content = ItemContentLambda(onRemove, index, actionVariant)
                composer.updateRememberedValue(content)
            }
            showKeywordChips(items, itemLabel, impressionModifier, content as (Composer, Int) -> Unit, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
