/*
 * Holds installation contact name, phone and reserve time, each optional.
 */
package app.vo2

data class InstallInfoVo(
    val name: String?,
    val tel: String?,
    val reserveTime: String?
)
