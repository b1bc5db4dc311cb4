/*
 * Click action that starts work on the given scope with Dispatchers.IO and returns without waiting
 * for it. The constructor used decides the work: the order (initialState, scope, viewModel) sets
 * case 1, which runs KeywordSearchJob, and (scope, viewModel, initialState) sets case 0, which
 * runs RefreshProductsLambda.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchLoadAction : () -> Unit {
    private val caseIndex: Int
    private val initialState: MutableState<Any?>
    private val scope: CoroutineScope
    private val viewModel: PromotionSearchViewModel

    constructor(initialState: MutableState<Any?>, scope: CoroutineScope, viewModel: PromotionSearchViewModel) {
        caseIndex = 1
        this.initialState = initialState
        this.scope = scope
        this.viewModel = viewModel
    }

    constructor(scope: CoroutineScope, viewModel: PromotionSearchViewModel, initialState: MutableState<Any?>) {
        caseIndex = 0
        this.scope = scope
        this.viewModel = viewModel
        this.initialState = initialState
    }

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                scope.launch(Dispatchers.IO, block = RefreshProductsLambda(viewModel, initialState))
            }
            else -> {
                // The keyword is read now, on the caller's thread, so the job gets the text
                // current at the click; case 0 hands over the state holder itself.
                val q = initialState.value as String
                scope.launch(Dispatchers.IO, block = KeywordSearchJob(viewModel, q))
            }
        }
    }
}
