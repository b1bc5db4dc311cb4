/*
 * Builds the rows of a lazy list: one header item showing RegionComposables.Amount wired to
 * onRefresh, then one row per entry in items. Each row's key, content type and content come from
 * separate callable objects built over the same list. The mutable states are passed unread into
 * LottieListItemContent, so every row reads and writes the same selection, editing, error, saving,
 * dialog and scroll state that the caller holds. Because it implements (LazyListScope) -> Unit, an
 * instance can be passed wherever lazy-list content is expected.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.airbnb.lottie.compose.b_2
import com.airbnb.lottie.compose.x_2
import lambdas.ItemListGetter
import tw.com.quavazo.app24h.ui.common.ItemClickDispatcher
import tw.com.quavazo.app24h.ui.categories.region.RegionComposables

/**
 * The plain values (items, hasMore, showEmptyState) are fixed when the object is built, so a
 * changed list needs a new instance; only the MutableState fields change in place.
 */
internal class AccountLazyListContent(
    private val items: List<CustomerOrderDataDetail>,
    private val onRefresh: () -> Unit,
    private val hasMore: Boolean,
    private val lottieComposition: b_2,
    private val showEmptyState: Boolean,
    private val lottieProgress: x_2,
    private val selectedAddressId: MutableState<String?>,
    private val editingField: MutableState<String?>,
    private val errorMessage: MutableState<String?>,
    private val isSaving: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val scrollState: MutableState<CustomerOrderDataDetail?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header is added before the rows, so it sits at index 0 and the rows start at index
        // 1.
        scope.item { RegionComposables.Amount(onRefresh = onRefresh) }
        // count is items.size, so an empty list renders only the header. Compose requires row keys
        // to be unique within the list, so the key object must never give two indices the same
        // key.
        scope.items(
            count = items.size,
            key = ItemClickDispatcher(4, ItemKeySelector(3), items),
            contentType = ItemListGetter(28, items),
            itemContent = LottieListItemContent(
                items = items,
                hasMore = hasMore,
                lottieComposition = lottieComposition,
                showEmptyState = showEmptyState,
                lottieProgress = lottieProgress,
                selectedAddressId = selectedAddressId,
                editingField = editingField,
                errorMessage = errorMessage,
                isSaving = isSaving,
                showDialog = showDialog,
                scrollState = scrollState,
            )
        )
    }
}
