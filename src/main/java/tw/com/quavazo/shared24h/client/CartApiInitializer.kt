/*
 * Each call builds a CartApi over the RegionDataLoader's networkClient, with a fresh empty mutable
 * map.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.CartApi

class CartApiInitializer(
    private val regionDataLoader: RegionDataLoader,
) : () -> CartApi {
    override fun invoke(): CartApi {
        return CartApi(
            regionDataLoader.networkClient,
            mutableMapOf(),
        )
    }
}
