/*
 * Supplies a new CommonApi, built on the owning CategoryServiceClient's networkClient, each time
 * it is invoked.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.CommonApi

class CommonApiFactory(
    private val outer: CategoryServiceClient
) : Function0<Any?> {
    override fun invoke(): Any {
        return CommonApi(outer.networkClient)
    }
}
