/*
 * Resets the search type, keyword, sort, exclude flag, price range, source and both selection
 * lists of a filter page, then reports a filters-clear click. The reset writes Compose state
 * synchronously, so observers recompose with the cleared values. The companion also builds a
 * profile-save action that returns at once and leaves its work to a launched coroutine.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.customer.account.AccountUser
import tw.com.quavazo.app24h.ui.customer.account.BrandPlatform
import tw.com.quavazo.app24h.ui.customer.account.BrandPlatformLambda
import tw.com.quavazo.app24h.ui.customer.account.BrandStateHandle
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.PChomeSource

class FilterResetAction(
    private val items: SnapshotStateList<*>,
    private val brands: SnapshotStateList<*>,
    private val searchType: MutableState<AdvancedSearchType>,
    private val keyword: MutableState<String>,
    private val sortOrder: MutableState<String>,
    private val excludeState: MutableState<Boolean>,
    private val minPrice: MutableState<String>,
    private val maxPrice: MutableState<String>,
    private val source: MutableState<PChomeSource>,
    private val filterPage: FilterPage
) : () -> Unit {
    override fun invoke() {
        searchType.value = AdvancedSearchType.Exclude
        keyword.value = ""
        sortOrder.value = ""
        excludeState.setStateValue(false)
        minPrice.value = ""
        maxPrice.value = ""
        source.value = PChomeSource.All
        // Both lists are emptied in place, so composables observing the same SnapshotStateList see
        // the change.
        items.clear()
        brands.clear()

        // Tracking runs only after all state is reset, so the reported click reflects values
        // already cleared.
        filterPage.trackFilterClick(
            type = "filters-clear"
        )
    }

    companion object {
        fun saveProfileAction(
            scope: CoroutineScope,
            brandPlatform: BrandPlatform,
            user: AccountUser?,
            context: Context,
            brandStateHandle: BrandStateHandle?,
            tempSelectedCategories: MutableState<*>,
            tempSelectedBrands: MutableState<*>,
            refreshUserProfile: () -> Unit,
            showLocationError: MutableState<*>,
            showMessages: MutableState<*>
        ): () -> Unit {
            // Each call of the returned lambda launches a separate coroutine in scope that runs
            // BrandPlatformLambda. It is not awaited, so failures surface through scope rather
            // than to the caller.
            return {
                scope.launch {
                    BrandPlatformLambda(
                        brandPlatform, user, context, brandStateHandle,
                        tempSelectedCategories, tempSelectedBrands, refreshUserProfile, showLocationError, showMessages
                    ).invoke()
                }
            }
        }
    }
}
