package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController

internal suspend fun ObserveBindingResultEffect(
    mobileBindingResult: LiveData<Boolean>?,
    navController: NavController,
    isMobileBindingCompletedDelegate: MutableState<Boolean>
) {
    // When the LiveData is null nothing is observed. Mode 0 selects the mobile binding result key.
    mobileBindingResult?.observeForever(Observer(BindingResultCallback(
        navController = navController,
        isBindingCompleted = isMobileBindingCompletedDelegate,
        mode = 0
    )))
}
