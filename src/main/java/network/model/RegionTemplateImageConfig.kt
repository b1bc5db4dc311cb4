package network.model

import kotlinx.serialization.Serializable

/**
 * banners and coupon are non-null and must be present even when display is false.
 */
@Serializable
data class RegionTemplateImageConfig (
    val display: Boolean,
    val banners: RegionTemplateBannerDataConfig,
    val coupon: RegionTemplateCouponDataConfig,
)

/** The plugin-generated serializer of RegionTemplateImageConfig, under the name the hand-written serializers use. */
val RegionTemplateImageConfigSerializer = RegionTemplateImageConfig.serializer()
