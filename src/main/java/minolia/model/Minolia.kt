/*
 * Models one recommended goods entry for kotlinx.serialization, which uses the snake_case property
 * names as the serialized keys.
 */
package minolia.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so input missing any of these keys fails to decode.
 */
@Serializable
data class Minolia(
    val category_code: String,
    val goods_img_url: String,
    val goods_page_url: String,
    val group_category_code: String,
    val id: String,
    val msg: String,
    val msg_score: Double,
    val msg_type: String,
    val name: String,
    val ref_item_list: List<AggregatedRecommendItem>,
    val sale_price: Double,
    val score: Double,
)
