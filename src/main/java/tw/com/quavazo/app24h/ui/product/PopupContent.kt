/*
 * Chooses which product-page popup to draw from popupState and wires each one to the constructor
 * callbacks. Every close path sets enterSpec.targetState to false and leaves popupState unchanged.
 * The ADDITIONAL_PURCHASE branch also reads the add-on UI state and an int state,
 * MEMBERSHIP_DETAIL reads the membership state, and states not listed draw nothing.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * 商品頁彈窗的 AnimatedVisibility 內容，依 [popupState] 顯示對應的彈窗。
 */
class PopupContent(
    private val popupHost: ProductVo,
    private val items: List<AdditionalPurchaseItemVo>,
    private val onDismiss: (Boolean, List<AdditionalPurchaseItemVo>) -> Unit,
    private val enterSpec: MutableTransitionState<Boolean>,
    private val onAddToCart: (Map<String, Any>) -> Unit,
    private val onSelect: () -> Unit,
    private val options: List<ProductOption>,
    private val onChangeSpec: (String) -> Unit,
    private val onClickOption: (String) -> Unit,
    private val onSelectOption: (String) -> Unit,
    private val onExpandOption: (String) -> Unit,
    private val popupState: MutableState<PopupEnum>,
    private val stateH: MutableState<AdditionalPurchaseUiState>,
    private val stateL: MutableIntState,
    private val stateM: MutableState<MembershipUiState>,
) {
    /**
     * Declared on AnimatedVisibilityScope, so it can only be called from inside an
     * AnimatedVisibility content lambda or another receiver of that scope.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Reading popupState.value during composition makes a change of popup kind recompose this
        // function into the matching branch.
        when (popupState.value) {
            PopupEnum.ADDITIONAL_PURCHASE -> {
                popupWithSelector(
                        popupHost,
                        stateH.value,
                        items,
                        true,
                        { selected, selectedItems -> onDismiss(selected, selectedItems) },
                        stateL.intValue,
                        { enterSpec.targetState = false },
                        { params ->
                            onAddToCart(params)
                            // The order here is fixed: the cart parameters are forwarded first,
                            // then the transition target is cleared, then onSelect runs.
                            enterSpec.targetState = false
                            onSelect()
                        },
                )
            }
            // Dismissing this popup passes an empty list, because this branch has no add-on items
            // to report.
            PopupEnum.CART_CONFIRM -> {
                popupWithOptions(
                        options,
                        true,
                        { selected -> onDismiss(selected, emptyList()) },
                        onChangeSpec,
                        { enterSpec.targetState = false },
                        { onSelect() },
                )
            }
            PopupEnum.MEMBERSHIP_DETAIL -> {
                popupWithMembership(
                        stateM.value,
                        true,
                        onClickOption,
                        onSelectOption,
                        onExpandOption,
                        { enterSpec.targetState = false },
                        { onSelect() },
                )
            }
            // Unlike the add-on branch, both promotion branches run onSelect before they clear the
            // transition target.
            PopupEnum.PROMOTIONS -> {
                popupSpecs(
                        { enterSpec.targetState = false },
                        {
                            onSelect()
                            enterSpec.targetState = false
                        },
                )
            }
            PopupEnum.PROMOTIONS_POPUP -> {
                popupSpecsAlt(
                        { enterSpec.targetState = false },
                        {
                            onSelect()
                            enterSpec.targetState = false
                        },
                )
            }
            else -> {
                // Any other popup state composes nothing.
                Unit
            }
        }
    }
}
