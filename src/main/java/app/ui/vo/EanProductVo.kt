/*
 * Carries a product's names, brand and three picture paths; only brand may be null.
 */
package app.ui.vo

data class EanProductVo(
    val id: String,
    val name: String,
    val nick: String,
    val salesName: String,
    val tagline: String,
    val bigPic: String,
    val smallPic: String,
    // 白色
    val whitePic: String,
    val brand: String?,
)
