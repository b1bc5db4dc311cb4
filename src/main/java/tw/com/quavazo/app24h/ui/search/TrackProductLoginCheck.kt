/*
 * Runs after a login. It records an ADD action for the pending product id through
 * SessionPrefsManager, then hides the login dialog. The dialog is hidden on every path.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.StateSingletons
import tw.com.quavazo.app24h.service.event.ProductSource
import tw.com.quavazo.shared24h.client.ActionType

/**
 * Tracks the pending product after login, then hides the login dialog.
 */
class TrackProductLoginCheck(
    private val context: Context,
    private val showLoginModel: MutableState<Boolean>,
    private val needTrackProdId: State<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An id that is blank, spaces included, means nothing is pending, so only the dialog is
        // hidden.
        if (needTrackProdId.value.isBlank()) {
            showLoginModel.value = false
            return
        }

        val result = SessionPrefsManager.recordAction(
            context,
            ActionType.ADD,
            needTrackProdId.value,
            ProductSource.PRODUCT
        )
        // The repository's stored product id is cleared only when the result equals
        // StateSingletons.sixth; any other result leaves it in place.
        if (result == StateSingletons.sixth) {
            ETicketRepository.setProdId("")
        }

        showLoginModel.value = false
    }
}
