/*
 * Groups two nested image settings, a string list and a map from string keys to string lists, all
 * required by RegionConfigSerializer.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable(with = RegionConfigSerializer::class)
data class RegionConfig(
    val background_image: RegionBackgroundImageConfig,
    val template_image: RegionTemplateImageConfig,
    val exclude_sign_id: List<String>,
    val show_activity_page_region_id: Map<String, List<String>>,
)
