/*
 * Each invoke builds a new MemberApi from the owning OrderClient's networkClient, returned typed
 * as Any.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.MemberApi

class ShareApiClientProvider(private val owner: OrderClient) : Function0<Any?> {
    override fun invoke(): Any = MemberApi(owner.networkClient)
}
