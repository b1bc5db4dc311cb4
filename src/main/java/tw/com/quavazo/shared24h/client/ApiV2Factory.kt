package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.CategoryApi

internal class ApiV2Factory(
    private val owner: ProductRepository,
) : () -> CategoryApi {
    /**
     * Builds a new CategoryApi on every call from the owner's networkClient at that moment.
     */
    override fun invoke() = CategoryApi(owner.networkClient)
}
