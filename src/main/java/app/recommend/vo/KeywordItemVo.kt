package app.recommend.vo

/**
 * One keyword with an optional image path and a required positionType.
 */
data class KeywordItemVo(val keyword: String, val imagePath: String?,  val positionType:String)
