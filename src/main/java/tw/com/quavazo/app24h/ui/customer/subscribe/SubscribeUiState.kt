/*
 * Holds the selected subscription tab and prints itself as MySubscribeUiState.
 */
package tw.com.quavazo.app24h.ui.customer.subscribe

data class SubscribeUiState(val tabStatus: SubscribeStatusEnum) {
    override fun toString(): String {
        return "MySubscribeUiState(tabStatus=$tabStatus)"
    }
}
