package tw.com.quavazo.app24h.ui.customer

/**
 * Builds a LoadTraceListCoroutine from viewModel and runs it through viewModel.runSafely,
 * suspending until that call returns.
 */
internal class OuterStateLoadLambda(private val viewModel: CustomerHomeViewModel) {
    suspend operator fun invoke() {
        val viewModel = viewModel

        viewModel.runSafely(
            block = LoadTraceListCoroutine(viewModel)

        )
    }
}
