/*
 * Converts each food-content entry of a product's spec info into a FoodSpecInfoVo whose fields are
 * FoodSpecInfoItemVo rows tagged with a FoodSpecInfoEnum kind. Entries are read from the map's
 * values in its iteration order. Every field except meat becomes exactly one row, while meat
 * becomes a list with one row per meat record, so an entry with no meat records has an empty meat
 * list.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

fun buildFoodSpecList(htmlData: ProductOtherDataVo?): List<FoodSpecInfoVo> {
    val foodSpec = htmlData?.specInfo?.foodContent
    val foodList: MutableList<FoodSpecInfoVo> = mutableListOf()
    // A null htmlData, specInfo or foodContent, or an empty map, all return the empty list.
    if (foodSpec.isNullOrEmpty()) {
        return foodList
    } else {
        // Only prodName is null-checked here; a null prodName becomes an empty string, and the
        // other fields are passed on as they are.
        foodSpec.values.forEach { data ->
            val prodName = FoodSpecInfoItemVo(
                FoodSpecInfoEnum.NAME, data.prodName ?: ""
            )
            val ingredient = FoodSpecInfoItemVo(
                FoodSpecInfoEnum.INGREDIENT, data.ingredient
            )
            val netWeightOrQuantity =
                FoodSpecInfoItemVo(
                    FoodSpecInfoEnum.NET_WEIGHT_OR_QUANTITY, data.netWeightOrQuantity
                )
            // The lookup is case-sensitive, so a type outside the five keys, such as "Fish" or
            // "pork", gives an empty label through orEmpty.
            val meat = data.meat.map { meat ->
                val meetTypeMap = mapOf(
                    "Chicken" to "雞",
                    "Pork" to "豬",
                    "Lamb" to "羊",
                    "Duck" to "鴨",
                    "Beef" to "牛"
                )
                // The country of origin is the row's value and the translated type its third
                // argument, e.g. a "Beef" record yields its countryOrigin with the label "牛".
                FoodSpecInfoItemVo(
                    FoodSpecInfoEnum.MEAT,
                    meat.countryOrigin,
                    meetTypeMap[meat.type].orEmpty()
                )
            }
            val nativeCounty = FoodSpecInfoItemVo(
                FoodSpecInfoEnum.NATIVE_COUNTY, data.nativeCounty
            )
            val shelfLife = FoodSpecInfoItemVo(
                FoodSpecInfoEnum.SHELF_LIFE, data.shelfLife
            )
            val vendorName = FoodSpecInfoItemVo(
                FoodSpecInfoEnum.VENDOR_NAME, data.vendorName
            )
            val vendorTel = FoodSpecInfoItemVo(
                FoodSpecInfoEnum.VENDOR_TEL, data.vendorTel
            )
            val vendorAddr = FoodSpecInfoItemVo(
                FoodSpecInfoEnum.VENDOR_ADDR, data.vendorAddr
            )
            val insureNo = FoodSpecInfoItemVo(
                FoodSpecInfoEnum.INSURE_NO, data.insureNo
            )
            val registerNo = FoodSpecInfoItemVo(
                FoodSpecInfoEnum.REGISTER_NO, data.registerNo
            )
            // safetyDays is the only field turned into text here, so a value of 30 is stored as
            // "30".
            val safetyDays = FoodSpecInfoItemVo(
                FoodSpecInfoEnum.SAFETY_DAYS, data.safetyDays.toString()
            )
            val memo = FoodSpecInfoItemVo(
                FoodSpecInfoEnum.MEMO, data.memo
            )

            foodList.add(
                FoodSpecInfoVo(
                    prodName = prodName,
                    ingredient = ingredient,
                    netWeightOrQuantity = netWeightOrQuantity,
                    meat = meat,
                    nativeCounty = nativeCounty,
                    shelfLife = shelfLife,
                    vendorName = vendorName,
                    vendorTel = vendorTel,
                    vendorAddr = vendorAddr,
                    insureNo = insureNo,
                    registerNo = registerNo,
                    safetyDays = safetyDays,
                    memo = memo,
                )
            )
        }
        return foodList
    }
}
