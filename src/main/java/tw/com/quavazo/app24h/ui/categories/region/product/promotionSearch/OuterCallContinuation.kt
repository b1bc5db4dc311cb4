/*
 * Keeps processApiCalls' progress between resumptions: a label, the latest result and a saved
 * argument.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of PromotionSearchViewModel.processApiCalls; resuming re-enters it with the stored result.
class OuterCallContinuation(
    private val viewModel: PromotionSearchViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Every resume passes null as processApiCalls' first argument. The state it needs travels in
     * this object instead.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return viewModel.processApiCalls(null, this)
    }
    internal var label: Int = 0
    internal var result: Any? = null
    /**
     * Nothing in this class writes stateArg.
     */
    internal var stateArg: Any? = null
}
