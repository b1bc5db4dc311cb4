package tw.com.quavazo.app24h.ui.common

import app.cart.vo.AddOnReqVo

/**
 * Function0 callbacks on [ProductViewModel], chosen by [kind]:
 * 0 and 1 clear the loading flag, 2 returns the selected spec id or the product id,
 * any other kind builds the add-on requests of a combined product.
 */
class ProductInfoSupplier(
    private val kind: Int,
    private val state: ProductViewModel
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                state.setLoading(false)
                Unit
            }
            // Kinds 0 and 1 behave the same.
            1 -> {
                state.setLoading(false)
                Unit
            }
            2 -> {
                val product = state.productMainVo
                // Only a spec product that is not combined returns an option id. If no group is
                // selected, it returns "" rather than productId.
                val isSpecCombine = product.isSpec == 1 && product.isCombine != 1
                if (isSpecCombine) {
                    state.optionGroups.value.find { it.isSelect }?.id ?: ""
                } else {
                    product.productId
                }
            }
            else -> {
                val product = state.productMainVo
                // A product that is not combined gives null, not an empty list.
                if (product.isCombine != 1) {
                    null
                } else {
                    state.relatedItems.value.map { combine ->
                        if (combine.isSpec) {
                            // Each related item becomes one request, always with 2 as the first
                            // argument. A spec item with no selected spec sends "".
                            val specId = combine.specList.find { it.isSelect }?.id ?: ""
                            AddOnReqVo(2, null, combine.mergedQty, specId)
                        } else {
                            AddOnReqVo(2, null, combine.mergedQty, combine.productId)
                        }
                    }.toMutableList()
                }
            }
        }
    }
}
