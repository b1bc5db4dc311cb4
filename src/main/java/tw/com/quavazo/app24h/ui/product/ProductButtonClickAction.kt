/*
 * Decides what a product button press does. It takes the action from the selected cart item or
 * from the default, then reorders, submits directly, prompts for a missing choice, or submits with
 * an add-to-cart flag. Because it is a () -> Unit, it can serve as a click handler. Each call
 * reads the current Compose state, and the prompt branch only writes state and shows a toast.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType

internal class ProductButtonClickAction(
    private val productState: ProductVo,
    private val cartItems: List<SpecVo>,
    private val defaultSelection: ButtonVo,
    private val specList: List<ButtonVo>,
    private val giftList: List<ButtonVo>,
    private val onOrderRefill: () -> Unit,
    private val onSubmit: (isAddToCart: Boolean) -> Unit,
    private val onFilterGifts: ((List<ButtonVo>) -> List<ButtonVo>),
    private val popupAnimation: androidx.compose.animation.core.MutableTransitionState<Any?>,
    private val selectedIndexState: State<Int>,
    private val specsLoaded: MutableState<Boolean>,
    private val giftPopupOpen: MutableState<Boolean>,
    private val specPopupOpen: MutableState<Boolean>,
    private val nameInput: MutableState<String>,
    private val contentInput: MutableState<String>,
    private val warningShown: MutableState<Boolean>,
    private val pendingList: MutableState<List<ButtonVo>?>,
    private val popupType: MutableState<PopupEnum>,
    private val giftWarningShown: MutableState<Boolean>,
    private val toastHost: ToastState,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        val isSpec = productState.isSpec
        val isO2O = productState.isO2O
        val items = cartItems

        // When the product has specs and an index is selected, the first button type of the
        // selected cart item decides; otherwise defaultSelection is used.
        val effectiveAction = if (isSpec && currentSelectedIndex(selectedIndexState) != -1) {
            items[selectedIndexState.value].buttonType.first()
        } else {
            defaultSelection
        }

        // Each flag marks something still missing. A spec prompt is skipped while the gift popup
        // is open, and a gift prompt is skipped while the spec popup is open.
        val needLoadSpec = items.isEmpty().not() && specsLoaded.value.not()
        val needChooseSpec = specList.isNotEmpty() && giftPopupOpen.value.not()
        val needChooseGift = giftList.isNotEmpty() && specPopupOpen.value.not()
        val needO2OCheck = isO2O && (nameInput.value.isBlank() || contentInput.value.isBlank())

        when {
            effectiveAction.buttonType == ButtonEnum.ORDER_REFILL -> {
                onOrderRefill()
            }

            effectiveAction.buttonType == ButtonEnum.BIDDING || productState.isDiy -> {
                onSubmit(false)
            }

            else -> {
                // Only the first matching prompt below is raised. Having no cart item selected
                // takes precedence over the spec, gift and O2O prompts.
                if (needLoadSpec || needChooseSpec || needChooseGift || needO2OCheck) {
                    if (items.isNotEmpty() && items.none { it.isSelect }) {
                        warningShown.value = true
                    } else if (needChooseSpec) {
                        val validGifts = onFilterGifts(specList)
                        // pendingList keeps its old value when filtering leaves no entries.
                        if (validGifts.isNotEmpty()) {
                            pendingList.value = validGifts
                        }
                    } else if (needChooseGift) {
                        popupType.value = PopupEnum.GIFT
                        popupAnimation.b(true)
                    } else if (needO2OCheck) {
                        giftWarningShown.value = true
                    }

                    // The toast follows its own precedence and can show alongside the state change
                    // above. A missing O2O name or content on its own gives null, so no toast
                    // appears.
                    val warningResId = when {
                        needLoadSpec -> R.string.cart_warning_choose_spec
                        needChooseSpec -> R.string.cart_warning_choose_spec
                        needChooseGift -> R.string.cart_warning_choose_gift
                        else -> null
                    }

                    if (warningResId != null) {
                        toastHost.show(
                            message = context.getString(warningResId),
                            type = ToastType.Warning
                        )
                    }
                } else {
                    // Example: an O2O product passes true. A non-O2O product that allows cart
                    // adds, and whose action is neither BUT_NOW nor SUBSCRIPTION, passes false.
                    val isAddToCart = isO2O || effectiveAction.buttonType == ButtonEnum.BUT_NOW
                                || effectiveAction.buttonType == ButtonEnum.SUBSCRIPTION || productState.canAddToCart.not()
                    onSubmit(isAddToCart)
                }
            }
        }
    }
}
