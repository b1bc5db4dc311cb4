/*
 * Supplies a new CategoryApi, built on the owning CategoryServiceClient's networkClient, each time
 * it is invoked.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.CategoryApi

class CategoryApiFactory(
    private val outer: CategoryServiceClient
) : Function0<Any?> {
    override fun invoke(): Any {
        return CategoryApi(outer.networkClient)
    }
}
