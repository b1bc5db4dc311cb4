/*
 * Holds refreshData's suspended state between resumptions.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation for [ProductListViewModel.refreshData]. */
private class RegionLoadContinuation(
    private val owner: ProductListViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var savedInt0: Int = 0
    var savedInt1: Int = 0
    var savedLong0: Long = 0L
    var savedObject0: Any? = null
    var label: Int = 0
    var result: Any? = null

    /**
     * refreshData is re-entered with this same object, so the fields and label set before
     * suspending are still there, and the resumed value is stored in result first.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Mark the continuation as resumed
        label = label or Int.MIN_VALUE
        return owner.refreshData(this)
    }
}
