/*
 * Builds a suspend block that, when run, opens the login modal if the user is logged out, the
 * splash screen is hidden, and either the product is VIP or isAdultById holds with
 * needToConfirmAsAdult exactly false. The block never closes the modal.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

fun loginAdultCheckAction(
    productUiState: State<ProductUiState>,
    isLogin: State<Boolean>,
    isSplashScreenVisible: State<Boolean>,
    showLoginModel: MutableState<Boolean>,
    isAdultById: State<Boolean>,
    needToConfirmAsAdult: State<Boolean?>
): suspend CoroutineScope.() -> Unit = {
    if (productUiState.value.isVip && !isLogin.value && !isSplashScreenVisible.value) {
        showLoginModel.value = true
    }
    if (isAdultById.value && !isLogin.value && needToConfirmAsAdult.value == false && !isSplashScreenVisible.value) {
        showLoginModel.value = true
    }
}
