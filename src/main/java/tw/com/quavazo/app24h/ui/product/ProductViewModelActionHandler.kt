/*
 * Adapts a two-argument callback to the view model. The integer chosen at construction decides
 * whether a call becomes a similar-products search or an option toggle. Arguments arrive untyped
 * and are cast inside each branch.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

// `kind` selects which view-model action the two arguments are forwarded to.
class ProductViewModelActionHandler(
    val viewModel: ProductViewModel,
    val kind: Int,
) : (Any?, Any?) -> Unit {

    /**
     * The casts throw if an argument is null or of another type than the chosen branch expects.
     */
    override fun invoke(a: Any?, b: Any?) {
        when (kind) {
            // Kinds 0, 2 and 3 differ only in the action string passed to searchProducts.
            0 -> viewModel.searchProducts(
                action = "prod-app-similar-products_featured",
                product = a as ProductSearchVo,
                featuredType = b as Int,
            )
            // Kind 1 and every unlisted kind both call toggleOption with false as the second
            // argument.
            1 -> viewModel.toggleOption(
                selectedGroupIndex = a as Int,
                false,
                selectedSpecIndex = b as Int,
            )
            2 -> viewModel.searchProducts(
                action = "prod-app-similar-products_lookingfor",
                product = a as ProductSearchVo,
                featuredType = b as Int,
            )
            3 -> viewModel.searchProducts(
                action = "prod-app-similar-products",
                product = a as ProductSearchVo,
                featuredType = b as Int,
            )
            else -> viewModel.toggleOption(
                selectedGroupIndex = a as Int,
                false,
                selectedSpecIndex = b as Int,
            )
        }
    }
}
