// ContinuationImpl is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.categories.region.product

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation passed to repository.fetchProducts. When resumed, it stores the result and calls
 * fetchProducts again with itself.
 */
class ProductFetchContinuation(
    private val repository: ProductRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var index: Int = 0
    var stateA: Any? = null
    var stateB: Any? = null
    var stateC: Any? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of label marks this object as a resumed continuation rather than a
        // fresh call.
        this.label = this.label or Integer.MIN_VALUE
        return repository.fetchProducts(null, this)
    }
}
