/*
 * Builds the promotion data for the product page. It returns an empty PromoDataVo for bidding
 * products or when promotions are hidden; otherwise it fetches a promo bundle and turns it into
 * two lists. promoList groups entries by category in a fixed order: pcoin, gift, order, bonus,
 * then raise bonus. surfaceList keeps the bundle's sortList order and maps each numeric type code
 * to a PromoEnum.
 */
package tw.com.quavazo.app24h.ui.product

/**
 * Loads promotion data for the product page
 */
class PromotionLoader(
    private val productViewModel: ProductViewModel,
    private val isHidePromotion: Boolean,
    private val productData: ProductVo,
    private val userId: String?
) {

    suspend fun load(): PromoDataVo {
        val promo = productViewModel.productMain
        // Both early returns skip the fetch entirely.
        if (promo.isBidding == 1) return PromoDataVo()
        if (isHidePromotion) return PromoDataVo()

        val data = productViewModel.repository.fetchPromoBundle(
            DISPLAY_TYPE,
            productViewModel.pageId,
            productData.productName,
            userId
        )
        // The bundle may be null; then every safe-call loop below is skipped and both lists come
        // back empty.
        val promoData = data
        val promoList = mutableListOf<PromoVo>()

        promoData?.pcoin?.forEach {
            promoList.add(
                PromoVo(
                    id = it.node.actId,
                    type = PromoEnum.PCOIN,
                    title = it.info,
                    url = it.node.url
                )
            )
        }
        promoData?.gift?.forEach {
            promoList.add(
                PromoVo(
                    id = it.node.actId,
                    type = PromoEnum.GIFT,
                    title = it.info,
                    url = it.node.url
                )
            )
        }
        promoData?.order?.forEach {
            // Order entries read actId from the entry itself rather than from its node.
            val type = if (it.activityType == "LuckyDraw") PromoEnum.ORDER_DRAW else PromoEnum.ORDER_GIVE_ALL
            promoList.add(
                PromoVo(
                    id = it.actId,
                    type = type,
                    title = it.info,
                    url = it.node.url
                )
            )
        }
        promoData?.bonus?.forEach {
            promoList.add(
                PromoVo(
                    id = it.node.actId,
                    type = PromoEnum.CASH_POINT,
                    title = it.info,
                    url = it.node.url
                )
            )
        }
        // Raise bonus is a single object, not a list, and it is added only when its info is
        // present. A missing id or url becomes an empty string.
        if (promoData?.raiseBonus?.info != null) {
            val raise = promoData?.raiseBonus
            promoList.add(
                PromoVo(
                    id = raise?.node?.actId ?: "",
                    type = PromoEnum.RAISE,
                    title = raise?.info ?: "",
                    url = raise?.node?.url ?: ""
                )
            )
        }

        val surfaceList = promoData?.sortList?.map {
            PromoVo(
                id = it.actId ?: "",
                type = when (it.type) {
                    1 -> PromoEnum.PCOIN
                    2 -> PromoEnum.GIFT
                    3 -> if (it.activityType == "LuckyDraw") PromoEnum.ORDER_DRAW else PromoEnum.ORDER_GIVE_ALL
                    4 -> PromoEnum.CASH_POINT
                    5 -> PromoEnum.RAISE
                    else -> PromoEnum.PCOIN
                },
                title = it.info,
                url = it.node.url ?: ""
            )
        }.orEmpty()

        return PromoDataVo(
            surfaceList = surfaceList,
            promoList = promoList
        )
    }

    private companion object {
        /**
         * Passed as the first argument of the fetchPromoBundle call.
         */
        const val DISPLAY_TYPE = 9
    }
}
