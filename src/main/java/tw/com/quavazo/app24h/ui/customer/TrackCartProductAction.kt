/*
 * Records an ADD action for the product id that is waiting to be tracked, tagged with the page it
 * came from. When the record call returns the sixth state, it clears the shared product id in
 * ETicketRepository.
 */
package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.StateSingletons
import tw.com.quavazo.app24h.service.event.ScreenSource
import tw.com.quavazo.shared24h.client.ActionType

 suspend fun TrackCartProductAction(
    context: Context,
    pageType: ScreenSource,
    needTrackProdId: State<String>,
) {
    val prodId = needTrackProdId.value
    // A blank id, whether empty or only whitespace, means nothing is pending, so no action is
    // recorded.
    if (prodId.isBlank()) return
    val shoppingCart24hManager = SessionPrefsManager
    val result: StateSingletons = shoppingCart24hManager.recordAction(
        context,
        ActionType.ADD,
        prodId,
        pageType
    )
    // Any other result leaves the repository's product id unchanged.
    if (result == StateSingletons.sixth) {
        ETicketRepository.setProdId("")
    }
}
