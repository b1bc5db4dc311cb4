/*
 * Runs as a coroutine block that calls ProductViewModel.startSearch with a fixed event key and the
 * comment index it holds.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope

class CommentViewReportCoroutine(
    private val productViewModel: ProductViewModel,
    private val commentIdx: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.productViewModel.startSearch(
            "view_production_detail",
            this.commentIdx
        )
    }
}
