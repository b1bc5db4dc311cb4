/*
 * Holds the code, type and message a refund request returns, read from PascalCase JSON keys.
 */
package refund

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderRefundRespData(
    /** 訊息碼 */
    @SerialName("Code")
    val code: String?,

    /** 類型 */
    @SerialName("Type")
    val type: String?,

    /** 訊息 */
    @SerialName("Msg")
    val msg: String?
)
