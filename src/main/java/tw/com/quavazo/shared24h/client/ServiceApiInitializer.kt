/*
 * Each invocation builds a new ApiV on the owner SectionRepository's networkClient.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.ApiV

class ServiceApiInitializer(private val owner: SectionRepository) : () -> Any {
    override fun invoke(): Any = ApiV(owner.networkClient)
}
