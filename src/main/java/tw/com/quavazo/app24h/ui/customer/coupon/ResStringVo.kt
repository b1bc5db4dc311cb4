/*
 * Holds a success flag and a message, serialized through ResStringVoSerializer. errorType defaults
 * to ResErrorEnum.CODE.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import kotlinx.serialization.Serializable

@Serializable(with = ResStringVoSerializer::class)
data class ResStringVo(
    val isSuccess: Boolean,
    val msg: String,
    val errorType: ResErrorEnum = ResErrorEnum.CODE
) {
    /**
     * Takes msg first; errorType is always CODE.
     */
    constructor(msg: String, isSuccess: Boolean) : this(isSuccess, msg, ResErrorEnum.CODE)
}
