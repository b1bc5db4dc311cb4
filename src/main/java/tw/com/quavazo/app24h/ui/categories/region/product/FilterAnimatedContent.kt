/*
 * Shows the pickup-source bar inside animated content when it is visible, and an empty group when
 * it is not. Each call reads the current pick data and source state. The two click handlers are
 * remembered across recompositions and rebuilt only when page's ordinal changes.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.snapshots.SnapshotStateList
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.PChomeSource

private class FilterAnimatedContent constructor(
    private val index: Int,
    private val selectedFilters: SnapshotStateList<ArrayList<String>>,
    private val page: FilterPage,
    private val pickData: androidx.compose.runtime.MutableState<a7.a_2?>,
    private val pchomeSource: androidx.compose.runtime.MutableState<PChomeSource?>,
) : Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        isVisible: Boolean,
        composer: Composer,
        changed: Int
    ) {
        if (isVisible) {
            // The two branches use different group keys, so their slot contents stay apart and
            // switching visibility replaces the bar's remembered state instead of reusing it.
            composer.startReplaceGroup(132755783)
            // Reading both states here subscribes this scope to them, so a change to either
            // recomposes the bar.
            val selectedChips = pickData.value
            val source = pchomeSource.value
            val onPickupClick = composer.cache(composer.changed(page.ordinal)) { DeliveryOptionHandler(page, pchomeSource, 0) }
            val onDeliveryClick = composer.cache(composer.changed(page.ordinal)) { DeliveryOptionHandler2(page, 0) }
            CategoryAttributeFilter.PickupSourceBar(index, selectedChips, selectedFilters, source, onPickupClick, onDeliveryClick, composer, 384)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(39003041)
            composer.endReplaceGroup()
        }
    }
}
