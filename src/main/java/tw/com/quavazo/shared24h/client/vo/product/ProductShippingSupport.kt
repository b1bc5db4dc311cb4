package tw.com.quavazo.shared24h.client.vo.product

import app.shipping.ProductShippingInfo
import tw.com.quavazo.shared24h.network.model.product.ProductShippingData

// ProductShippingData keeps the JSON key names; the shipping builders read them in camel case.
val ProductShippingData.deliveryMethod: String get() = DeliveryMethod
val ProductShippingData.methodName: String get() = MethodName
val ProductShippingData.shippingType: String? get() = ShippingType
val ProductShippingData.shippingTHR: Int get() = ShippingTHR
val ProductShippingData.shippingAmount: Int get() = ShippingAmount

/** The shipping summaries of a product page, as ProductPromoBuilder builds them. */
suspend fun ProductShippingSummaryVo.Companion.buildFromResources(
    shippingDataList: List<ProductShippingData>,
    shippingInfo: ProductShippingInfo?,
    promoDescEnabled: Boolean,
    isPickHour24: Boolean?
): List<ProductShippingSummaryVo> = ProductPromoBuilder().buildPromoList(shippingDataList, shippingInfo, promoDescEnabled, isPickHour24)
