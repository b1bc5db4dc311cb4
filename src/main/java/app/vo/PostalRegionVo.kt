package app.vo

/** 地區 */
data class PostalRegionVo(
    val postalCode : String,
    val region : String
)
