/*
 * The first call only sets isInit; each later call launches ProductRefreshCoroutine in the view
 * model's scope without waiting for it.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

suspend fun InitLaunchLambda(
    productViewModel: ProductListViewModel,
    isInit: MutableState<Boolean>,
) {
    if (isInit.value) {
        productViewModel.scope.launch {
            ProductRefreshCoroutine(productViewModel, true)
        }
    }
    isInit.value = true
}
