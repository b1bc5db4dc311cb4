/*
 * Builds a ProductOtherDataMainVo from productData and returns whatever fetchOtherData gives back.
 * Each int flag becomes true only when it equals 1, a null isBook becomes false and a null isbn
 * becomes an empty string. The size sent is maxCount minus 24, so 30 sends 6.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataMainVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

// 共同功能：產品基本資料
internal class ProductInfoSubmitLambda(
    private val viewModel: ProductViewModel,
    private val productData: ProductVo,
) {
    suspend operator fun invoke(): ProductVo? {
        return viewModel.memberApi.fetchOtherData(
            otherDataMain = ProductOtherDataMainVo(
                id = productData.id,
                name = productData.name,
                isAppoint = productData.isAppoint == 1,
                isFlag = productData.isFlag == 1,
                isType = productData.isType == 1,
                isFlag2 = productData.isFlag2 == 1,
                isBook = productData.isBook == true,
                isbn = productData.isbn ?: ""
            ),
            otherDataSize = viewModel.maxCount - 24,
            discountRate = viewModel.discountRate,
            paymentChannels = null
        )
    }
}
