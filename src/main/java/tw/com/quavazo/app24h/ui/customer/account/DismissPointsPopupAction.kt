/*
 * Closes the points binding popup, then binds the target platform. A null status is not equal to
 * "2", so bindPlatForm gets false.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState

suspend fun DismissPointsPopupAction(
    bindPlatForm: (PointsPlatform, Boolean) -> Unit,
    isPopupOpenPointsBindingView: MutableState<Boolean>,
    targetPlatform: MutableState<PointsPlatform>,
    pointsStatus: MutableState<String?>
) {
    isPopupOpenPointsBindingView.value = false
    bindPlatForm(
        targetPlatform.value,
        pointsStatus.value == "2"
    )
}
