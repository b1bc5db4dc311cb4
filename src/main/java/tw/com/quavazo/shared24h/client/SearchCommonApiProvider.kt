/*
 * Each invoke returns a new CommonApi built on the owning ProductSearchClient's networkClient.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.CommonApi

class SearchCommonApiProvider(private val owner: ProductSearchClient) : Function0<Any?> {
    override fun invoke(): Any = CommonApi(owner.networkClient)
}
