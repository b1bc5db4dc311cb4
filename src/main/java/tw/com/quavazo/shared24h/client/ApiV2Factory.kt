package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.CategoryApi as ApiV

internal class ApiV2Factory(
    private val owner: ProductRepository,
) : () -> ApiV {
    /**
     * Builds a new ApiV on every call from the owner's networkClient at that moment.
     */
    override fun invoke() = ApiV(owner.networkClient)
}
