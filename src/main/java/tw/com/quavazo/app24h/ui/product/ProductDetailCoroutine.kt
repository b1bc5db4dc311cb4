/*
 * Loads other product data through the view model's repository and passes productStatus minus 24;
 * for example, 25 becomes 1.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataMainVo

suspend fun productDetail(viewModel: ProductViewModel, vo: ProductOtherDataMainVo) =
    viewModel.productRepository.loadProductOtherData(vo, viewModel.productStatus - 24, viewModel.scale, viewModel.productMain.attributeVo)
