/*
 * Builds a new ShareApiClient2 over the outer IndexServiceClient's networkClient on every invoke
 * call.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.ShareApiClient2

internal class J0ApiLambda(private val outer: IndexServiceClient) :
    Function0<Any?> {
    override fun invoke(): Any = ShareApiClient2(outer.networkClient)
}
