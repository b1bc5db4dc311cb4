package app.shipping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the type name written during serialization, whatever this package is.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.client.vo.common.SstEventDetailVo")
data class SstEventDetailVo(
    val sessionId: String,
    val deviceId: String,
    val placement: SstEventPlacementVo,
    val pageType: String = "",
    val pageId: String = "",
    val pageName: String = "",
    val pageUrl: String = "",
)

/** The plugin-generated serializer of SstEventDetailVo, under the name the hand-written serializers use. */
val SstEventDetailVoSerializer = SstEventDetailVo.serializer()
