/*
 * Closes the Hami points binding popup, then calls bindPlatForm with the target platform and
 * whether the points status equals "2".
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState

suspend fun DismissHamiPointsPopupAction(
    bindPlatForm: (PointsPlatform, Boolean) -> Unit,
    isPopupHamiPointsBindingView: MutableState<Boolean>,
    targetPlatform: MutableState<PointsPlatform>,
    pointsStatus: MutableState<String>
) {
    isPopupHamiPointsBindingView.value = false
    bindPlatForm(
        targetPlatform.value,
        pointsStatus.value == "2"
    )
}
