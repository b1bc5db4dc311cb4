/*
 * Decides whether CouponProductInitCoroutine should run. If it should, it runs it on the IO
 * dispatcher. Recomposition or re-entry with the same parameters then does not reset the search.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.SearchViewModel4

suspend fun CouponProductRefreshCoroutine(
    context: Context,
    couponProductViewModel: ProductSearchViewModel,
    categoryFilterId: String,
    categoryPrevList: CategoryAllVo?,
    searchKeyWord: String,
    searchIsSaleOnly: Boolean,
    searchSource: String,
    searchMinPrice: String,
    searchMaxPrice: String,
    searchPickUp: String,
    searchBrands: List<String>,
    searchAttributes: List<String>,
    timestamp: String,
    initialDelegate: MutableState<Boolean>,
    categorySharedViewModel: SearchViewModel4,
    previousDefaultDelegate: MutableState<String>
) {
    // Example: with initialDelegate false and "t1" stored, a timestamp of "t1" or a blank one
    // skips the init, while "t2" runs it. Init clears the flag and stores the timestamp, so "t2"
    // then runs only once.
    val initParams = initialDelegate.value ||
        (timestamp.isNotBlank() && timestamp != previousDefaultDelegate.value)
    if (initParams) {
        withContext(Dispatchers.IO) {
            CouponProductInitCoroutine(context, couponProductViewModel, categoryFilterId, categoryPrevList, searchKeyWord,
                searchIsSaleOnly, searchSource, searchMinPrice, searchMaxPrice, searchPickUp, searchBrands, searchAttributes,
                timestamp, initialDelegate, categorySharedViewModel, previousDefaultDelegate)
        }
    }
}
