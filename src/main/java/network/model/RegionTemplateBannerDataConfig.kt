/*
 * Carries eight banner strings, each of which may be null. Key names in encoded data come from the
 * addElement calls in RegionTemplateBannerDataConfigSerializer, so renaming a @SerialName here has
 * no effect unless those calls change too.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = RegionTemplateBannerDataConfigSerializer::class)
data class RegionTemplateBannerDataConfig(
    @SerialName("event")
    val event: String?,
    @SerialName("target")
    val target: String?,
    @SerialName("featured")
    val featured: String?,
    @SerialName("recommend")
    val recommend: String?,
    @SerialName("recommendA1")
    val recommendA1: String?,
    @SerialName("recommendD2")
    val recommendD2: String?,
    @SerialName("recommendG1")
    val recommendG1: String?,
    @SerialName("recommendH1")
    val recommendH1: String?,
)
