package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Serializable

/**
 * The defaults let decoding succeed when img or url is absent.
 */
@Serializable
data class PersistentBannerVo(val img: String = "", val url: String = "",)
