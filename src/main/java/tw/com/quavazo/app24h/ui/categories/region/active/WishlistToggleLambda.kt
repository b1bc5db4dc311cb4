/*
 * Sends a wishlist add or remove event for a region product, chosen by the product's tracked
 * state.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class WishlistToggleLambda(
    private val product:ProductSearchVo,
    private val activityViewModel: RegionViewModel,
    private val index:Int,
    private val item: ProductSearchVo
) {

    operator fun invoke() {
        // True sends add_to_wishlist and false sends remove_from_wishlist. The state comes from
        // product, while the event carries item.
        if (product.trackedState.value) {
            activityViewModel.trackActivityEvent(
                component = ActivityEventEnum.MORE_PRODUCT,
                action = "add_to_wishlist",
                index = index,
                item = item
            )
        } else {
            activityViewModel.trackActivityEvent(
                component = ActivityEventEnum.MORE_PRODUCT,
                action = "remove_from_wishlist",
                index = index,
                item = item
            )
        }
    }
}
