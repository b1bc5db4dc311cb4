package tw.com.quavazo.shared24h.client

import functions.ZeroArgAction
import tw.com.quavazo.shared24h.network.api.CommonApi

class CommonApiFactory(
    private val outer: CategoryServiceClient
) : ZeroArgAction {
    /**
     * Builds a new CommonApi on each call from outer's networkClient.
     */
    override fun invoke(): Any {
        return CommonApi(outer.networkClient)
    }
}
