/*
 * Marks a refresh as running, starts the product refresh call in the view model's scope, reloads
 * coupons, then clears the flag.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RefreshCouponProductsLambda(private val couponProductViewModel: ProductSearchViewModel, private val context: Context, private val refreshing: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        refreshing.value = true
        // The launched refresh is not awaited, so it runs alongside loadCoupons.
        couponProductViewModel.viewModelScope.launch {
            SendApiCallCoroutine(couponProductViewModel, CouponProductRefreshLambda(refresh = true, viewModel = couponProductViewModel)).invoke()
        }
        couponProductViewModel.loadCoupons(context = context)
        // The flag is cleared once loadCoupons returns, whether or not the launched call has
        // finished.
        refreshing.value = false
    }
}
