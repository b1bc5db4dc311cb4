/*
 * Refreshes the session's adult state through SessionPrefsManager, but only when an adult product
 * is shown to a user not yet marked adult.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.SessionPrefsManager

fun adultProductCheck(
    isAdultProduct: Boolean,
    context: Context,
    isUserAdult: State<Boolean>
) {
    if (isAdultProduct) {
        if (!isUserAdult.value) {
            SessionPrefsManager.refreshAdultState(context)
        }
    }
}
