package app.serialization

import tw.com.quavazo.shared24h.client.vo.StatusCode

/** An API reply reduced to its "Code" and "Msg", with the whole reply in [detail] when asked for. */
data class ApiResponse(
    val code: String,
    val msg: String?,
    val detail: Map<*, *>? = null,
) {
    fun isSuccess(): Boolean = code == StatusCode.SUCCESS.value
}
