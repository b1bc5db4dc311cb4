/*
 * Each invoke constructs a new PageApi over the owning ProductRepository's networkClient.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.PageApi

class PageApiProvider(private val owner: ProductRepository) : Function0<Any?> {
    override fun invoke(): Any = PageApi(owner.networkClient)
}
