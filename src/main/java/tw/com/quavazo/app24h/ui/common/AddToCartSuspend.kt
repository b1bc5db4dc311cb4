package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.shared24h.client.ActionType

/**
 * Marks the product state, then sends the ADD action for the cart item.
 */
suspend fun AddToCartSuspend(cartState: ProductViewModel) {
    // The flag is set before recordAction, so it stays true even if that call suspends or throws.
    cartState.productVo.trackedState.value = true
    SessionPrefsManager.recordAction(
        cartState.context,
        ActionType.ADD,
        cartState.itemId,
        cartState.eventService,
    )
}
