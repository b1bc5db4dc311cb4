/*
 * Turns network shipping data into a ProductShippingOverviewVo made of display rows plus a
 * summary. The rows are either one pick-up summary row or a one-to-one mapping of each
 * ProductShippingData. The summary is built in both cases from the same unfiltered inputs by
 * ProductShippingSummaryVo.buildFromResources.
 */
package tw.com.quavazo.shared24h.client.vo.product

import app.shipping.ProductShippingInfo
import tw.com.quavazo.shared24h.network.model.product.ProductShippingData

class ProductShippingRowsBuilder {
    suspend fun buildShippingResult(
        shippingDataList: List<ProductShippingData>,
        shippingInfo: ProductShippingInfo?,
        isShowDeliveryHome: Boolean,
        isP2: Boolean?
    ): ProductShippingOverviewVo {
        // With isP2 and a pick-up summary, a single row carrying that summary replaces the shipping rows.
        val pickUpText = shippingInfo?.pickProductShippingSummary
        // isP2 is nullable, so null counts as false; a null shippingInfo also sends control to the
        // mapping branch.
        val shippingRows = if (isP2 == true && pickUpText != null) {
            listOf(
                ProductShippingDataVo(
                    deliveryMethod = "",
                    methodName = pickUpText,
                    shippingType = "",
                    shippingThreshold = 0,
                    shippingFee = 0
                )
            )
        } else {
            // Order is kept, and an empty input list gives no rows; a null shippingType becomes an
            // empty string.
            shippingDataList.map { item ->
                ProductShippingDataVo(
                    deliveryMethod = item.deliveryMethod,
                    methodName = item.methodName,
                    shippingType = item.shippingType ?: "",
                    shippingThreshold = item.shippingTHR,
                    shippingFee = item.shippingAmount
                )
            }
        }
        val summaryVo = ProductShippingSummaryVo.buildFromResources(shippingDataList, shippingInfo, isShowDeliveryHome, isP2)
        return ProductShippingOverviewVo(shippingRows, summaryVo)
    }
}
