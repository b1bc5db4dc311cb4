/*
 * Commits the e-ticket guide watched flag to shared preferences synchronously, then sets the view
 * model's errorState to true.
 */
package tw.com.quavazo.app24h.ui.customer

class ETicketGuideWatchedSaver(
    private val viewModel: CustomerHomeViewModel,
) {
    suspend fun save() {
        val editor = viewModel.sharedPreferences.edit()
        editor.putBoolean("isCustomerETicketGuideWatched", true)
        editor.commit()
        viewModel.errorState.value = true
    }
}
