/*
 * Fetches a message on an IO thread, looks for a tag whose subject is "instantPickupTag", and
 * rebuilds the four e-ticket filter tabs in the view model's UI state. The second tab is flagged
 * as new while that tag's expiry time is still ahead. If no such tag is found, the state is left
 * untouched. If anything in the block throws, the same four tabs are set with no new flag passed.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

import app.message.model.NewTagVo

import tw.com.quavazo.shared24h.client.ApiClient

class ETicketFilterTabsLoader(private val eTicketViewModel: ETicketViewModel) {
    suspend fun load() {
        try {
            val newTabVo = withContext(Dispatchers.IO) {
                ApiClient().fetchMessage()
            }
            val instantPickupTag: NewTagVo? = newTabVo?.newTag?.find { it.subject == "instantPickupTag" }
            if (instantPickupTag != null) {
                // The tab is marked as new until the tag's expiry time
                val isNew = try {
                    // If exp doesn't match this exact pattern, parse throws, and the tab is then
                    // not marked new.
                    val exp = LocalDateTime.parse(instantPickupTag.exp, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    // The comparison uses the device's local clock with no time zone, so exp is
                    // read as local time.
                    LocalDateTime.now().isBefore(exp)
                } catch (e: Exception) {
                    false
                }
                eTicketViewModel._uiState.update {
                    it.copy(
                        eTicketTab = listOf(
                            ETicketTabVo("全部"),
                            ETicketTabVo("隨行取", isNew),
                            ETicketTabVo("商品券"),
                            ETicketTabVo("贈品券")
                        )
                    )
                }
            }
        } catch (e: Exception) {
            eTicketViewModel._uiState.update {
                it.copy(
                    eTicketTab = listOf(ETicketTabVo("全部"), ETicketTabVo("隨行取"), ETicketTabVo("商品券"), ETicketTabVo("贈品券"))
                )
            }
        }
    }
}
