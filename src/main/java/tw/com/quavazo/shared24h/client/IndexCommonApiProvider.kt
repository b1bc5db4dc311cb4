package tw.com.quavazo.shared24h.client

import functions.ZeroArgAction
import tw.com.quavazo.shared24h.network.api.CommonApi

/**
 * Same CommonApi type as SearchCommonApiProvider, but it uses this owner's client.
 */
class IndexCommonApiProvider(private val owner: IndexServiceClient) : ZeroArgAction {
    override fun invoke(): Any = CommonApi(owner.networkClient)
}
