package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Serializable

/**
 * The defaults let decoding succeed when img or url is absent.
 */
@Serializable
data class PersistentBannerVo(val img: String = "", val url: String = "",)

/** The name RegionViewModel, the scanner and the dispatcher use for this banner. */
typealias PersistentBanner = PersistentBannerVo
