/*
 * Each invoke returns a new CommonApi built on the owning IndexServiceClient's networkClient.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.CommonApi

class IndexCommonApiProvider(private val owner: IndexServiceClient) : Function0<Any?> {
    override fun invoke(): Any = CommonApi(owner.networkClient)
}
