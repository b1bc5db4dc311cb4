package model

import tw.com.quavazo.shared24h.client.vo.common.MandatoryUpdateType

/**
 * The answer of the mandatory-update check: how strongly to ask for an update, and the store url
 * and version to show. A failed or empty check gives the default, which asks for nothing.
 */
data class MandatoryUpdateResult(
    val type: MandatoryUpdateType = MandatoryUpdateType.NONE,
    val url: String = "",
    val version: String = "",
)
