/*
 * Clears the alert flag so Compose hides the alert on recomposition.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState

fun hideAlertLambda(
    isAlertVisible: MutableState<Boolean>,
) {
    isAlertVisible.value = false
}
