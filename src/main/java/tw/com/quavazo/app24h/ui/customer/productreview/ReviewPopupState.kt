package tw.com.quavazo.app24h.ui.customer.productreview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.ProductReviewRoute
import tw.com.quavazo.app24h.ui.common.CommonComposables

/**
 * The review-reward popup of the member centre: whether it shows ([isVisible]; [isPopupShown]
 * once it has been opened), the product waiting for a review ([item]) and the reward text
 * ([rewardTitle]). [onFinish] and [onClose] hide it.
 */
class ReviewPopupState {
    val isVisible: MutableState<Boolean> = mutableStateOf(false)
    val isPopupShown: MutableState<Boolean> = mutableStateOf(false)
    val item: MutableState<ProductReviewItemVo> = mutableStateOf(ProductReviewItemVo())
    val rewardTitle: MutableState<String> = mutableStateOf("")

    fun onFinish() {
        isVisible.value = false
    }

    fun onClose() {
        isVisible.value = false
    }
}

/**
 * While [state] is visible, asks the member to review the waiting product; confirming closes
 * the popup and opens the product review page through [onNavigateTo].
 */
@Composable
fun ProductReviewPopup(state: ReviewPopupState, onNavigateTo: (String) -> Unit) {
    CommonComposables.ConfirmDialog(
        show = state.isVisible.value,
        title = state.rewardTitle.value.takeIf { it.isNotBlank() },
        content = state.item.value.prodName,
        dismissText = stringResource(R.string.btn_cancel),
        onDismiss = { state.onClose() },
        confirmText = stringResource(R.string.btn_confirm),
        onConfirm = {
            state.onFinish()
            onNavigateTo(ProductReviewRoute.productReviewRoute.path)
        },
    )
}
