/*
 * Waits for the store fetch and maps its items into CartItemVo. It then replaces pickData in the
 * UI state with one copy that clears both loading flags.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Fetch store delivery fee details and update the picked store state, falling back to the
 * given delivery base and fee when the response has none.
 */
private suspend fun ProductListViewModel.loadStoreDeliveryFee(
    scope: CoroutineScope,
    storeId: String,
    fallbackDeliverBase: Int?,
    fallbackDeliverFee: Int?,
) {
    // The async block is awaited at once, so the fetch runs sequentially, and await rethrows any
    // failure from inside it.
    val cartVo = scope.async(block = StoreIdFetchCoroutine(null, storeId, this)).await()
    // A null response gives an empty item list and a cart amount of 0.
    val items = cartVo?.items?.map {
        CartItemVo(
            item_price = it.price,
            item_quantity = it.qty,
            item_max_quantity = it.maxQty,
            item_img_url = it.img,
            item_name = it.prodName,
            item_prod_id = it.id,
            item_spec = it.spec,
        )
    } ?: emptyList()

    val current = _uiState.value
    _uiState.value = current.copy(
        pickData = StorePickData(
            isLoading = false,
            cartAmount = cartVo?.subTotal ?: 0,
            deliverBase = when {
                // A deliverBase of 0 counts as missing. With a response of 0 and a fallback of 60
                // the result is 60, and with no fallback it is 0. The fee below follows the same
                // rule.
                cartVo != null && cartVo.deliverBase != 0 -> cartVo.deliverBase
                else -> fallbackDeliverBase ?: 0
            },
            fee = when {
                cartVo != null && cartVo.deliverFee != 0 -> cartVo.deliverFee
                else -> fallbackDeliverFee ?: 0
            },
            cartUrl = cartVo?.link ?: "",
            cartItems = items,
            isUpdating = false,
        ),
    )
}
