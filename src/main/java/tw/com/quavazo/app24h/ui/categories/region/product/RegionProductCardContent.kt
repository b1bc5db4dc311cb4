/*
 * Composable body for a region card. It draws a full-width LazyRow whose padding and item spacing
 * are scaled to the screen width. The row's items come from an ActiveListContent built from this
 * card's inputs. That object is stored in the composer's remembered slot and rebuilt only when an
 * input changes, so recompositions do not create a new content lambda each time.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyRow
import java.util.concurrent.ConcurrentHashMap
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.ui.categories.region.active.ActiveListContent
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.util.scaledDp

class RegionProductCardContent(
    private val elevation: Float,
    private val screenWidth: Int,
    private val context: Context,
    private val sendSstEvent: (String, String, EventTracking) -> Unit,
    private val onItemClick: (Any?, Any?, Any?, Any?, Any?) -> Unit,
    private val visibleKeys: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val pageType: PageType,
    private val item: RegionCardVo
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // The body runs unless Compose reports that the parameters did not change and skipping is
        // allowed; otherwise skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val modifier = Modifier.fillMaxWidth(1.0f)
            val contentPadding = PaddingValues(scaledDp(16, screenWidth))
            val spacing = Arrangement.spacedBy(scaledDp(8, screenWidth))
            // The non-short-circuit "or" makes every changed call run. Each call records its value
            // in the composer's slots, so stopping at the first true one would leave later
            // comparisons out of step on the next pass.
            val invalid = composer.changed(item) or
                composer.changed(screenWidth) or
                composer.changed(pageType.ordinal) or
                composer.changed(sendSstEvent) or
                composer.changed(onItemClick) or
                // context and visibleKeys are compared by instance, not by equality.
                composer.changedInstance(context) or
                composer.changed(elevation) or
                composer.changedInstance(visibleKeys)
            // Rebuild the list content only when one of its inputs changed
            var content = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered yet, which is the first composition
            // of this group.
            if (invalid || content === Composer.Empty) {
                content = ActiveListContent(
                    elevation,
                    screenWidth,
                    context,
                    sendSstEvent,
                    onItemClick,
                    visibleKeys,
                    pageType,
                    item
                )
                composer.updateRememberedValue(content)
            }
            // The remembered value comes back untyped, so it is cast to the item-builder function
            // that LazyRow takes.
            @Suppress("UNCHECKED_CAST")
            LazyRow(
                modifier,
                null,
                contentPadding,
                false,
                spacing,
                null,
                null,
                false,
                null,
                content as (Any?) -> Unit,
                composer,
                6,
                490
            )
        } else {
            // Skipping reuses what was composed before, including the remembered content.
            composer.skipToGroupEnd()
        }
    }
}
