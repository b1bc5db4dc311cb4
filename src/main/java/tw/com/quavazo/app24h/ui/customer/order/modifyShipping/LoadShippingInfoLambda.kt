/*
 * Fetches an AES key, then member data with that key, and publishes an email into the owner's
 * message; null data returns early.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import kotlinx.coroutines.CoroutineScope

class LoadShippingInfoLambda(
    private val owner: ModifyShippingViewModel
) {

    @Suppress("SuspiciousIndentation")
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val aesKey = owner.client.fetchAesKey()
            val data = owner.client.fetchMemberData(aesKey) ?: return

                // A blank alternate email falls back to the primary one.
                owner.mutableMessage.value = data.altEmail.takeIf { it.isNotBlank() } ?: data.email

        } catch (e: Exception) {
            scope::class.simpleName
            e.stackTraceToString()
        }
    }
}
