/*
 * Decoded mandatory update settings that convert into a MandatoryUpdateConfigVo, resolving the
 * type text to an enum and replacing missing texts with empty strings.
 */
package remoteconfig

import app.shipping.MandatoryUpdateConfigVo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.client.vo.common.MandatoryUpdateType

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.common.MandatoryUpdateData")
data class MandatoryUpdateData(
    val updateType: String? = null,
    val title: String? = null,
    val message: String? = null,
) {
    fun toMandatoryUpdate(): MandatoryUpdateConfigVo {
        // Takes the first MandatoryUpdateType whose value equals updateType ignoring case, so a
        // null or unmatched updateType yields NONE.
        val mandatoryUpdateTypeVo =
            MandatoryUpdateType.entries.firstOrNull {
                it.value.equals(
                    this.updateType,
                    ignoreCase = true,
                )
            } ?: MandatoryUpdateType.NONE
        // Null title or message become empty strings, so the result never carries nulls for them.
        return MandatoryUpdateConfigVo(
            updateType = mandatoryUpdateTypeVo,
            title = title.orEmpty(),
            message = message.orEmpty(),
        )
    }
}
