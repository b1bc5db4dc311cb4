/*
 * Builds a new ProductApi over the outer ProductSearchClient's networkClient on every invoke call.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.ProductApi

internal class D3ApiLambda(private val outer: ProductSearchClient) :
    Function0<Any?> {
    override fun invoke(): Any = ProductApi(outer.networkClient)
}
