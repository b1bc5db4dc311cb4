/*
 * Turns the food-content entries of a product's extra data into display rows, with one
 * FoodSpecInfoVo for each entry, in iteration order. Each field is paired with its
 * FoodSpecInfoEnum label inside a FoodSpecInfoItemVo. Meat sources expand into one item per
 * source, and each type code is replaced by a Chinese character.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

/**
 * Returns an empty list when htmlData, its specInfo or its foodContent is null, and a new list on
 * every call.
 */
suspend fun buildFoodSpecs(
    htmlData: ProductOtherDataVo?,
): List<FoodSpecInfoVo> {
    val result = mutableListOf<FoodSpecInfoVo>()

    // Fields are read from each element's value, and most are passed through unchanged. A null
    // prodName becomes an empty string. A numeric safetyDays becomes its decimal text, for example
    // 7 becomes "7", and null becomes an empty string.
    htmlData?.specInfo?.foodContent?.forEach {
        // 組裝資訊
        result.add(
            FoodSpecInfoVo(
                // 品名
                name = FoodSpecInfoItemVo(
                    FoodSpecInfoEnum.NAME,
                    it.value.prodName ?: ""
                ),
                // 原料
                ingredient = FoodSpecInfoItemVo(
                    FoodSpecInfoEnum.INGREDIENT,
                    it.value.ingredient
                ),
                // 內容價量
                netWeightOrQuantity = FoodSpecInfoItemVo(
                    FoodSpecInfoEnum.NET_WEIGHT_OR_QUANTITY,
                    it.value.netWeightOrQuantity
                ),
                // 肉類來源
                meat = it.value.meat.map {
                    // The codes Chicken, Pork, Lamb, Duck and Beef map to 雞, 豬, 羊, 鴨 and 牛.
                    // Matching is exact, so "chicken" or any unknown code gives an empty meetType.
                    // countryOrigin becomes the item's text.
                    FoodSpecInfoItemVo(
                        FoodSpecInfoEnum.MEAT,
                        it.countryOrigin,
                        meetType = when (it.type) {
                            "Chicken" -> "雞"
                            "Pork" -> "豬"
                            "Lamb" -> "羊"
                            "Duck" -> "鴨"
                            "Beef" -> "牛"
                            else -> ""
                        }
                    )
                },
                // 原產地
                nativeCounty = FoodSpecInfoItemVo(
                    FoodSpecInfoEnum.NATIVE_COUNTY,
                    it.value.nativeCounty
                ),
                // 保存期限
                shelfLife = FoodSpecInfoItemVo(
                    FoodSpecInfoEnum.SHELF_LIFE,
                    it.value.shelfLife
                ),
                // 廠商名稱
                vendorName = FoodSpecInfoItemVo(
                    FoodSpecInfoEnum.VENDOR_NAME,
                    it.value.vendorName
                ),
                // 廠商電話
                vendorTel = FoodSpecInfoItemVo(
                    FoodSpecInfoEnum.VENDOR_TEL,
                    it.value.vendorTel
                ),
                // 廠商地址
                vendorAddr = FoodSpecInfoItemVo(
                    FoodSpecInfoEnum.VENDOR_ADDR,
                    it.value.vendorAddr
                ),
                // 營業登記字號
                insureNo = FoodSpecInfoItemVo(
                    FoodSpecInfoEnum.INSURE_NO,
                    it.value.insureNo
                ),
                // 衛生(或其他有關)許可證字號(號碼)
                registerNo = FoodSpecInfoItemVo(
                    FoodSpecInfoEnum.REGISTER_NO,
                    it.value.registerNo
                ),
                // 安心保用期限
                safetyDays = FoodSpecInfoItemVo(
                    FoodSpecInfoEnum.SAFETY_DAYS,
                    it.value.safetyDays?.toString() ?: ""
                ),
                // 備註
                memo = FoodSpecInfoItemVo(
                    FoodSpecInfoEnum.MEMO,
                    it.value.memo
                ),
            )
        )
    }

    return result
}
