// ContinuationImpl is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.categories.region.product

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for repository.fetchPage. On resume it records the result, flags itself and calls
 * fetchPage again, passing itself as the continuation.
 */
class ProductLoadContinuation(
    private val repository: ProductRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var page: Int = 0
    var forceRefresh: Boolean = false
    var useCache: Boolean = false
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit on label tells the resumed call this is a re-entry, not a new invocation.
        this.label = this.label or Integer.MIN_VALUE
        return repository.fetchPage(
            0,
            false,
            false,
            this,
        )
    }
}
