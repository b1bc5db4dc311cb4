/*
 * Defaults to MandatoryUpdateType.NONE with an empty title and message, so it can be built without
 * arguments.
 */
package app.shipping

import tw.com.quavazo.shared24h.client.vo.common.MandatoryUpdateType

data class MandatoryUpdateConfigVo(
    val updateType: MandatoryUpdateType = MandatoryUpdateType.NONE,
    val title: String = "",
    val message: String = "",
)
