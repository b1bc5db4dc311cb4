/*
 * Produces an add-to-cart argument on demand from the view model's current product and the UI
 * state, selected by kind. Kind 0 gives a product or spec id string. Any other kind gives an
 * add-on request list for combined products, or null otherwise.
 */
package tw.com.quavazo.app24h.ui.product

import app.cart.vo.AddOnReqVo

/**
 * Can be passed wherever a () -> Any? is expected. productMain and the lists are read on each
 * call, not when the object is constructed.
 */
class ProductLazyValue(val viewModel: ProductViewModel, val state: ProductUiState, val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? =
        when (kind) {
            0 -> {
                val main = viewModel.productMain
                when {
                    // A spec product that is not combined returns the selected spec's id, or an
                    // empty string when no spec is selected. Every other product returns
                    // productId.
                    main.isSpec == 1 && main.isCombine != 1 -> {
                        state.specList.firstOrNull {
                            it.isSelect
                        }?.id ?: ""
                    }
                    else -> main.productId
                }
            }
            else -> {
                val main = viewModel.productMain
                when (main.isCombine) {
                    // Each combine item becomes one AddOnReqVo holding its selected spec id or its
                    // productId, with qty fixed at 2 and mQty taken from mergedQty.
                    1 -> state.combineList.map {
                        AddOnReqVo(
                            prodId = when {
                                it.isSpec -> it.specList.firstOrNull {
                                    it.isSelect
                                }?.id ?: ""
                                else -> it.productId
                            },
                            qty = 2,
                            mQty = it.mergedQty,
                        )
                    }.toMutableList()
                    else -> null
                }
            }
        }
}
