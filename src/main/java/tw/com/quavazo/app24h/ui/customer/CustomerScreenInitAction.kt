/*
 * Prepares the customer screen on entry. It refreshes the adult state from the session prefs and
 * applies the bot-sheet flag taken from navigation. For a logged-in user it also starts review
 * handling and Activity-bound loading.
 */
package tw.com.quavazo.app24h.ui.customer

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewPopupState

fun CustomerScreenInitAction(
    context: Context,
    enableCSBot: Boolean,
    navBackStackEntry: NavBackStackEntry,
    customerViewModel: CustomerHomeViewModel,
    reviewPopupState: ReviewPopupState,
    announcementPno: String?,
    showBotSheet: MutableState<Boolean>,
    userVo: State<App24hUser>,
    isAnnouncementPopupShow: MutableState<Boolean>,
) {
    SessionPrefsManager.refreshAdultState(context)
    showBotSheet.value = enableCSBot
    // The stored flag is removed once it has been copied into showBotSheet, so the saved state
    // holds no leftover copy of it.
    navBackStackEntry.savedStateHandle.remove<Any>("enableCSBot")

    if (userVo.value.isLogin) {
        //LOGIN後 => 評論
        customerViewModel.handleReviewState(reviewPopupState)
        // The cast requires the context to be an Activity; any other Context type throws
        // ClassCastException here.
        customerViewModel.loadOnActivity(context as Activity)
    }

    // This only raises the popup flag. The announcement key itself is left in place for the code
    // that resolves it.
    if (announcementPno != null) {
        isAnnouncementPopupShow.value = true
    }
}
