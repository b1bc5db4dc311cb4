package tw.com.quavazo.shared24h.client

import functions.ZeroArgAction
import tw.com.quavazo.shared24h.network.api.NorteFenApi

class NorteFenApiFactory(
    private val outer: NorteFenClient
) : ZeroArgAction {
    /**
     * Builds a new NorteFenApi on each call from outer's networkClient.
     */
    override fun invoke(): Any {
        return NorteFenApi(outer.networkClient)
    }
}
