/*
 * Click handler for the coupon rules and coupon input buttons. Action 0 opens the dialog and logs
 * a rules click. Any other action launches a coupon load on the view model's coroutine scope,
 * opens the dialog without waiting for that load, and logs an input click.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

class CouponRuleOrInputAction(
    val viewModel: CouponViewModel,
    val dialogVisible: MutableState<Boolean>,
    val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.action) {
            0 -> {
                this.dialogVisible.value = true
                this.viewModel.trackButtonClick("coupon_rules", null, null)
            }
            else -> {
                val viewModel = this.viewModel
                viewModel.coroutineScope.launch {
                    viewModel.loadCoupons()
                }
                this.dialogVisible.value = true
                viewModel.trackButtonClick("coupon_input", null, null)
            }
        }
    }
}
