/*
 * Builds a ProductOtherDataMainVo from a product's main data, turning integer flags into booleans
 * that are true only for 1. It passes this, with an image width and the view model's density and
 * attributes, to productRepository.updateInfo and returns that call's result.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductMainVo
import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataMainVo

suspend fun ProductViewModel.updateProductInfo(productData: ProductMainVo ): Any? {
    val productIdParam = productData.productId
    val productNameParam = productData.productName
    val isBundleParam = productData.isCombine == 1
    val isNutritionParam = productData.isFoodContents == 1
    val isMedicalParam = productData.isMedical == 1
    val isHtml5Param = productData.isDescAndIntroSync == 1
    val isBook = productData.isBook == true
    val iSBN = productData.iSBN

    val otherDataMainVo = ProductOtherDataMainVo(
        productId = productIdParam,
        productName = productNameParam,
        isBook = isBook,
        isCombine = isBundleParam,
        isNutrition = isNutritionParam,
        isMedical = isMedicalParam,
        isHtml5 = isHtml5Param,
        iSBN = iSBN
    )

    // For example, 852 gives a scale of 1.5, while 1136 reaches 2.0 and is held at 1.6. Zero,
    // negative values and 568 itself give 1.
    val screenWidth = productStatus
    // Scale against a 568-wide reference layout; computed but not passed on.
    val scale =
        if (screenWidth <= 0 || screenWidth == 568) 1f
        else (screenWidth / 568f).let { if (it >= 2f) 1.6f else it }

    // A 24-unit margin is removed, so 1080 yields 1056.
    val imgWidth = screenWidth - 24
    val attributes = productMain.attributeVo

    return productRepository.updateInfo(
        productDataVo = otherDataMainVo,
        imgWidth = imgWidth,
        density = density,
        attributes = attributes
    )
}
