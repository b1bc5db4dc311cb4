/*
 * Reacts to product data that arrives after an image-search tap: it clears loading, adds the
 * category path and brand to the pending analytics items, logs the event that matches userAction,
 * and then stops listening.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

suspend fun searchProductTrackingCoroutine(
    isListeningProductData: MutableState<Boolean>,
    productData: State<ProductVo?>,
    searchPhotoViewModel: SearchPhotoViewModel,
    itemClick: (id: String, imageUrl: String?) -> Unit,
    isLoading: MutableState<Boolean>
){
    if (!isListeningProductData.value) return
    val product = productData.value ?: return
    setBooleanState(isLoading, false)
    val brand = buildSafeName(product.brand)
    // With no pending items it returns before the flag is cleared, so listening stays on.
    val items = searchPhotoViewModel.pendingItems ?: return
    items.forEach { item ->
        item.putString("item_category4", product.categoryIds?.joinToString(" > "))
        item.putString("item_brand", brand)
    }
    when (userAction) {
        UserAction.SELECT_ITEM -> {
            searchPhotoViewModel.logSelectItem("img_searchresult", items)
            itemClick(product.id, null)

        }
        UserAction.ADD_TO_WISHLIST -> {
            searchPhotoViewModel.logAddToWishlist("img_searchresult", items)
        }
        else -> {}
    }
    isListeningProductData.value = false
}
