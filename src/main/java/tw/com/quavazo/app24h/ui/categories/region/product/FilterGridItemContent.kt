/*
 * Supplies lazy-grid item content for one attribute filter section in two forms, one for the
 * category filter and one for search. Each invoke skips when Compose reports no relevant change.
 * Otherwise it builds its handlers through composer.cache and passes them, with the offset index,
 * to the matching section composable. Handlers that only wrap the shared selected-filter list are
 * cached with a constant false key, so each is created once per slot. Handlers tied to page are
 * rebuilt when its ordinal changes. The search option handler is also rebuilt when toastState or
 * context is a different instance.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.text.N0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.snapshots.SnapshotStateList
import tw.com.quavazo.app24h.ui.collection.ComposeActionLambda
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ForwardLambda
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.SearchScreenKt

private class FilterGridItemContent(
    private val baseIndex: Int,
    private val count: Int,
    private val flags: Int,
    private val attribute: AttributesVo,
    private val subAttributes: List<*>,
    private val selectedFilters: SnapshotStateList<ArrayList<String>>,
    private val category: AttributesVo,
    private val page: FilterPage,
) : Function3<LazyGridItemScope, Composer, Int, Unit> {

    override fun invoke(item: LazyGridItemScope, composer: Composer, changed: Int) {
        // Skip the content when nothing it depends on has changed
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The section receives baseIndex plus count, so baseIndex 4 with count 3 gives index
            // 7.
            val index = baseIndex + count
            // Both updaters wrap the same selectedFilters list and differ only by their mode
            // value, 0 or 1. Because the key is false, the first cached instance is kept for as
            // long as this slot exists.
            val optionToggle = composer.cache(false) { SelectedItemListUpdater(selectedFilters, 0) }
            val subAttrToggle = composer.cache(false) { SelectedItemListUpdater(selectedFilters, 1) }
            val expandToggle = composer.cache(composer.changed(page.ordinal)) { FilterExpandAction(page, 0) }
            val classifyClick = composer.cache(composer.changed(page.ordinal)) { N0_2(page, 5) }
            CategoryAttributeFilter.AttributeFilterSection(
                baseIndex = index,
                flags = flags,
                attribute = attribute,
                subAttributes = subAttributes,
                selectedFilters = selectedFilters,
                category = category,
                onFilterSelect = optionToggle,
                onPriceInput = subAttrToggle,
                onExpandToggle = expandToggle,
                onClassifyClick = classifyClick,
                composer = composer,
                changed = 14180352,
            )
        } else {
            // When there is nothing to redraw, the content this group emitted before is kept
            // unchanged.
            composer.skipToGroupEnd()
        }
    }
}

private class SearchFilterGridItemContent(
    private val baseIndex: Int,
    private val count: Int,
    private val flags: Int,
    private val attribute: AttributeVo,
    private val selectedFilters: SnapshotStateList<ArrayList<String>>,
    private val toastState: ToastState,
    private val context: Context,
    private val page: FilterPage,
) : Function3<LazyGridItemScope, Composer, Int, Unit> {

    override fun invoke(item: LazyGridItemScope, composer: Composer, changed: Int) {
        // Skip the content when nothing it depends on has changed
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val index = baseIndex + count
            // changedInstance compares by identity, so a new ToastState or Context object replaces
            // the cached handler even if it equals the old one.
            val optionSelect = composer.cache(composer.changedInstance(toastState) or composer.changedInstance(context)) {
                ForwardLambda(selectedFilters, toastState, context, 17)
            }
            val subAttrToggle = composer.cache(false) { SelectedItemListUpdater(selectedFilters, 4) }
            val expandToggle = composer.cache(composer.changed(page.ordinal)) { FilterExpandAction(page, 2) }
            val classifyClick = composer.cache(composer.changed(page.ordinal)) { ComposeActionLambda(page, 16) }
            SearchScreenKt.SearchAttributeFilterSection(
                index,
                flags,
                attribute,
                selectedFilters,
                optionSelect,
                subAttrToggle,
                expandToggle,
                classifyClick,
                composer,
                199680,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
