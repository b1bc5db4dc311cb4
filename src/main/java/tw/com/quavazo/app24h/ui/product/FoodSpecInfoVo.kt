/*
 * Serializable holder for a food product's specification fields, each wrapped in a
 * FoodSpecInfoItemVo.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class FoodSpecInfoVo(
    val name: FoodSpecInfoItemVo,
    val ingredient: FoodSpecInfoItemVo,
    val netWeightOrQuantity: FoodSpecInfoItemVo,
    val meat: List<FoodSpecInfoItemVo>,
    val nativeCounty: FoodSpecInfoItemVo,
    val shelfLife: FoodSpecInfoItemVo,
    val vendorName: FoodSpecInfoItemVo,
    val vendorTel: FoodSpecInfoItemVo,
    val vendorAddr: FoodSpecInfoItemVo,
    val insureNo: FoodSpecInfoItemVo,
    val registerNo: FoodSpecInfoItemVo,
    val safetyDays: FoodSpecInfoItemVo,
    val memo: FoodSpecInfoItemVo
)
