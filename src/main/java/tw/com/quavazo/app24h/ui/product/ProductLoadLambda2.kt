/*
 * Builds the payment section of a product page from one repository call, turning the raw payment
 * response into view objects: banners, payment options with installments, mobile-payment codes,
 * bonus items and treasure items. It runs as a suspending extension on ProductViewModel, reading
 * its repository, current SKU and pageId. If the response is null, the section's lists come back
 * empty and the description is "".
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.shared24h.client.ProductMobilePaymentType

internal suspend fun ProductViewModel.loadProductSection(): ProductSection {
    // The price passed is the SKU's built price, or 0 when there is no current SKU or any step of
    // that chain yields null.
    val paymentData = productRepository.fetchPaymentInfo(currentSku?.buildPrices()?.price?.price ?: 0, pageId)
    val bannerList = paymentData?.items?.banners?.map { BannerVo(title = it.title, url = it.url) }

    val paymentList = paymentData?.items?.payments?.map { product ->
        val params = product.installments?.map {
            // The three params are kept in a fixed order: primary, secondary, then tertiary. When
            // installments is null, params stays null and becomes an empty list below.
            val nw = listOf(it.value.primaryParam, it.value.secondaryParam, it.value.tertiaryParam)
            PaymentNoCardVo(key = it.key, salePrice = it.value.salePrice, automaticParams = nw)
        }
        PaymentListVo(
            imgUrl = product.imgUrl,
            desc = product.desc ?: "",
            title = product.desc ?: "",
            installments = params.orEmpty(),
            // A payment without card info but with installments is shown as "NOCARD"
            cardInfoSet = if (product.cardInfo.isBlank() && !params.isNullOrEmpty()) "NOCARD" else product.cardInfo,
            bankCodes = product.mobilePayments?.map { pay ->
                when (pay) {
                    // This when yields a value and has no else branch, so it has to cover every
                    // ProductMobilePaymentType case. Each case maps to the PaymentEnum entry of
                    // the same name. A null mobilePayments gives an empty bankCodes.
                    ProductMobilePaymentType.LIP -> PaymentEnum.LIP
                    ProductMobilePaymentType.APL -> PaymentEnum.APL
                    ProductMobilePaymentType.GLP -> PaymentEnum.GLP
                    ProductMobilePaymentType.PI -> PaymentEnum.PI
                    ProductMobilePaymentType.SSP -> PaymentEnum.SSP
                    ProductMobilePaymentType.JKP -> PaymentEnum.JKP
                    ProductMobilePaymentType.AFE -> PaymentEnum.AFE
                    ProductMobilePaymentType.UUP -> PaymentEnum.UUP
                    ProductMobilePaymentType.TWP -> PaymentEnum.TWP
                    ProductMobilePaymentType.PSP -> PaymentEnum.PSP
                }
            } ?: emptyList(),
            countryCodes = product.bonusItems?.map { code ->
                BonusItemVo(
                    code = code.code ?: "",
                    tWICPrice = code.tWICPrice,
                    tWICMarketPrice = code.tWICMarketPrice,
                    isTWIC = code.isTWIC,
                    remarks = code.remarks
                )
            },
            listTreasure = product.treasure?.items?.map { item ->
                PaymentItemVo(
                    name = item.name,
                    linkType = item.linkType,
                    price = item.price.formatIntWithPrefix("$")
                )
            },
            remarks = product.remarks
        )
    }

    // Unlike bankCodes, countryCodes and listTreasure above stay null when their source is null.
    // The description is the content only when showContent is exactly true. False, null, a missing
    // response or a null content all give "".
    return ProductSection(
        description = paymentData?.content.takeIf { paymentData?.showContent == true } ?: "",
        showGeneralInstallmentFlags = paymentData?.activityStrList ?: emptyList(),
        bannerList = bannerList ?: emptyList(),
        paymentList = paymentList ?: emptyList()
    )
}
