/*
 * Starts impression logging for a recommended product in the view model's scope when the product
 * has viewable impressions; an empty list launches nothing. The method returns before logging
 * runs.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.launch

class ProductListCoroutine(
    private val product: RecommendItemVo,
    private val productViewModel: ProductViewModel
) {
    fun invokeSuspend() {

        run {
            val viewable = product.rmnViewableImpressions.takeIf { impressions ->
                impressions.isNotEmpty()
            }

            if (viewable != null) {
                productViewModel.scope.launch {
                    ImpressionLogger(viewableImpressions = viewable, productViewModel=productViewModel).invokeSuspend()
                }
            }


            }
        }
    }
