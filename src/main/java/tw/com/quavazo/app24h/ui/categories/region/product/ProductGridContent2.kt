/*
 * Builds a lazy grid's items. It is called with the grid scope as an untyped argument. It wraps
 * parts of its constructor state into content objects and registers each one with its own span
 * spec. The same context, filterPage and interaction source go to several of these objects, so
 * they all act on one page. Its fields are all read-only, so each call registers a full fresh set
 * of items from the same inputs.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import tw.com.quavazo.app24h.BannerContentLambda
import tw.com.quavazo.app24h.OrderSerialDialogHandler
import tw.com.quavazo.app24h.ui.categories.region.active.BiddingCard
import tw.com.quavazo.app24h.ui.categories.region.active.GridItemSpecProvider
import tw.com.quavazo.app24h.ui.search.FilterPage

/**
 * Content of the filter grid.
 *
 * Adds, in order: the banner item (only when [showBanner] is `true`), the serial dialog
 * item, the filter state item, the bidding card, the shared header item, and then one
 * item per entry of [categories] with a separator item between consecutive entries.
 */
internal class ProductGridContent2(
    private val showBanner: Boolean,
    private val categories: List<AttributesVo>,
    private val context: Context,
    private val selectedCategoryState: androidx.compose.runtime.MutableState<Any?>,
    private val selectedPageState: androidx.compose.runtime.MutableState<Any?>,
    private val filterState: androidx.compose.runtime.MutableState<Any?>,
    private val filterPage: FilterPage,
    private val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource,
    private val loadingState: androidx.compose.runtime.MutableState<Any?>,
    private val errorState: androidx.compose.runtime.MutableState<Any?>,
    private val refreshState: androidx.compose.runtime.MutableState<Any?>,
    private val pageItems: SnapshotStateList<*>,
    private val pageState: androidx.compose.runtime.MutableState<Any?>,
    private val pageIndex: Int,
    private val columnCount: Int,
    private val subCategories: List<*>,
    private val expandedItems: SnapshotStateList<String?>,
    private val selectedItem: AttributesVo,
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        // The argument must be a LazyGridScope; null or any other value makes this cast throw
        // before any item is added.
        val lazyGridScope = obj as LazyGridScope
        if (showBanner) {
            // The banner content is created only inside this branch. With showBanner false,
            // nothing of it is built and the grid opens with the serial dialog item.
            val bannerContent = BannerContentLambda(
                context = context,
                selectedCategoryState = selectedCategoryState,
                selectedPageState = selectedPageState,
                filterState = filterState,
                filterPage = filterPage,
                interactionSource = interactionSource,
            )
            lazyGridScope.item(span = GridItemSpecProvider(18), content = bannerContent)
        }
        val orderSerialDialogHandler = OrderSerialDialogHandler(
            loadingState = loadingState,
            context = context,
            filterPage = filterPage,
            interactionSource = interactionSource,
        )
        lazyGridScope.item(span = GridItemSpecProvider(24), content = orderSerialDialogHandler)
        // The filter state item gets the error and refresh states together with filterPage, so it
        // sees the same page as the items around it.
        val filterStateContent = kotlinx.coroutines.channels.a_2(errorState, refreshState, filterPage, 4)
        lazyGridScope.item(span = GridItemSpecProvider(25), content = filterStateContent)
        // The bidding card reads the shared page item list and page state. The same pageIndex is
        // also handed to every category item below.
        val biddingCard = BiddingCard(pageItems, pageState, pageIndex, filterPage)
        lazyGridScope.item(span = GridItemSpecProvider(26), content = biddingCard)
        // The header item takes its content from CategoryAttributeFilter and not from this
        // object's fields, so it depends on none of the constructor state.
        lazyGridScope.item(span = GridItemSpecProvider(27), content = CategoryAttributeFilter.ContentLambda)
        // Every category item gets the same subCategories, expandedItems and selectedItem. Because
        // expandedItems is one snapshot list, all items read and write the same list, and a change
        // to it recomposes whoever reads it.
        categories.forEachIndexed { index, attributesVo ->
            val filterGridItemContent = FilterGridItemContent(
                index,
                columnCount,
                pageIndex,
                attributesVo,
                subCategories,
                expandedItems,
                selectedItem,
                filterPage,
            )
            lazyGridScope.item(span = GridItemSpecProvider(28), content = filterGridItemContent)
            // Separators go only between entries. With 3 categories, indices 0 and 1 each get one
            // and index 2 none, giving 3 items and 2 separators. One category gives no separator,
            // and an empty list adds neither.
            if (index != categories.lastIndex) {
                lazyGridScope.item(span = GridItemSpecProvider(23), content = CategoryAttributeFilter.BannerContent)
            }
        }
    }
}
