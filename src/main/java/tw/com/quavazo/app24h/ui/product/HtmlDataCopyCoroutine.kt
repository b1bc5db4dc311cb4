/*
 * Appends each marco match info entry from the product's other-data meta to the list held in the
 * view model's appState; if any link in that chain is null, nothing is added.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductMarcoMatchInfo
import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

class HtmlDataCopyCoroutine(
    private val htmlData: ProductOtherDataVo?,
    private val viewModel: ProductViewModel
) {
    fun invokeSuspend() {

        htmlData?.meta?.marcoMatchInfo?.forEach {
            (viewModel.appState.value as ArrayList<ProductMarcoMatchInfo>).add(it)
        }

    }
}
