package tw.com.quavazo.app24h.ui.customer.subscribe

// Action 0 invalidates the current paging source; any other action creates a new one for the selected tab.
class PagingSourceAction(private val viewModel: SubscribeViewModel, private val action: Int) : () -> Any {
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                viewModel.pagingSource.invalidate()
                Unit
            }
            else -> {
                // The new source is stored on the view model, so a later action 0 invalidates this
                // one. It uses the tab selected at creation time.
                val paging = SubscribePagingSource(viewModel.mutableStatus.value.tabStatus)
                viewModel.pagingSource = paging
                paging
            }
        }
    }
}
