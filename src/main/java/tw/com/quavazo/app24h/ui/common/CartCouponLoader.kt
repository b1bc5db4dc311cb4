/*
 * Prepares a coupon-use update for one id. It takes the current section state and makes fresh
 * mutable copies of its item list and used-item map. It then launches `CouponUseUpdate` in the
 * view model's scope, so this function returns without waiting for the update.
 */
package tw.com.quavazo.app24h.ui.common

import kotlinx.coroutines.launch

suspend private fun CartCouponLoader(cartState: ProductViewModel, it: String ) {
    val newSectionState = cartState.sectionState
    val newList = cartState.sectionState.itemList.toMutableList()
    val newUse = cartState.sectionState.usedItem.toMutableMap()
    cartState.scope.launch {
        CouponUseUpdate(
            itemList = newList,
            usedItem = newUse,
            id = it,
            cartState = cartState,
            newSectionState = newSectionState
        )
    }
}
