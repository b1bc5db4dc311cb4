package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Serializable

/**
 * One block of an activity (region) page. The block's concrete type follows styleId, which only
 * RegionVoImpl carries, so RegionVoSerializer reads and writes every RegionVo as a RegionVoImpl.
 */
@Serializable(with = RegionVoSerializer::class)
abstract class RegionVo {
    abstract val isAutomatic: Boolean
    abstract val templateName: String
    abstract val scheduleId: String
    abstract val scheduleName: String
    abstract val block: Any?
    abstract val rawLayoutId: String
}

/** The same class under the name its block composables use. */
typealias BannerHolder = RegionVo
