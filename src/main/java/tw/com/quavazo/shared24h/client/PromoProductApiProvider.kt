package tw.com.quavazo.shared24h.client

import functions.ZeroArgAction
import tw.com.quavazo.shared24h.network.api.ProductApi

/**
 * Builds ProductApi from the PromoRepository client rather than from ProductRepository's.
 */
class PromoProductApiProvider(private val owner: PromoRepository) : ZeroArgAction {
    override fun invoke(): Any = ProductApi(owner.networkClient)
}
