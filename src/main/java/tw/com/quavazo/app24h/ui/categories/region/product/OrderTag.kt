/*
 * Sets shared Compose state that enables the cart button from the cart's amount, fee and delivery
 * base.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState

class OrderTag(
    private val cartData: PickVo,
    private val isButtonCanClick: MutableState<Boolean>
) {
    fun update() {
        // With amount 500, fee 0 and deliverBase 300 the button is enabled; an amount of 0 always
        // disables it.
        if (cartData.cartAmount != 0 &&
            (cartData.fee != 0 || cartData.cartAmount >= cartData.deliverBase)) {
            isButtonCanClick.value = true
        } else {
            isButtonCanClick.value = false
        }
    }
}
