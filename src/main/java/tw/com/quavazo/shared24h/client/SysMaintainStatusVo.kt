/*
 * Pairs a nullable status code with nullable maintenance text.
 */
package tw.com.quavazo.shared24h.client

data class SysMaintainStatusVo(
    val status: Int?,
    val maintainText: String?
)
