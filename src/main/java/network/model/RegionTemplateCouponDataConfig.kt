/*
 * Serializable coupon settings: a required url and an optional image.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class RegionTemplateCouponDataConfig (
    val url: String,
    val image: String?,
)
