/*
 * Each invoke builds a new ProductApi on the owning PromoRepository's networkClient, returned
 * typed as Any.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.ProductApi

class PromoProductApiProvider(private val owner: PromoRepository) : Function0<Any?> {
    override fun invoke(): Any = ProductApi(owner.networkClient)
}
