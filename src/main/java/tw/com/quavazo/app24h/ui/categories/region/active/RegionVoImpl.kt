/*
 * Serializable region entry holding an index and a styleId plus BannerHolder's fields; block has
 * no default, and @Contextual takes its serializer from the format's module.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class RegionVoImpl(
    val index: Int = 0,
    val styleId: String = "",
    override val isAutomatic: Boolean = false,
    override val templateName: String = "",
    override val scheduleId: String = "",
    override val scheduleName: String = "",
    override val block: @Contextual Any?,
    override val rawLayoutId: String = ""
) : BannerHolder()
