package tw.com.quavazo.app24h.ui.home

import kotlinx.serialization.Serializable

/**
 * Decoding needs every field present; only url and icon may be null.
 */
@Serializable
data class RoadSignItemVo(
	val regionId: String,
	val regionName: String,
	val url: String?,
	val icon: String?,
	val isClothing: Boolean,
	val isEBook: Boolean,
	val roadSignId: String,
	val roadSignName: String,
	val showActivity: Boolean
)
