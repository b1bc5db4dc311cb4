/*
 * Each invocation builds a new CartApi from the owner NotificationRepository's networkClient and a
 * fresh empty mutable map.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.CartApi

class MapApiInitializer(private val owner: NotificationRepository) : () -> Any {
    override fun invoke(): Any = CartApi(owner.networkClient, mutableMapOf())
}
