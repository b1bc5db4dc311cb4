package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * The product SearchPhotoViewModel.loadProductDetail loads for a hit of the photo search: its product
 * main data, kept in the view model's resultCache under the product id.
 */
typealias SearchProductVo = ProductVo
