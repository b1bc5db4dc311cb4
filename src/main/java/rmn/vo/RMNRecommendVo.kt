/*
 * Holds one recommended product for display: id, name, price, an optional deletedPrice, an image,
 * three string lists for impressions and clicks, and a 24h arrival flag.
 */
package rmn.vo

data class RMNRecommendVo(
    val id:String,
    val name:String,
    val price:Int,
    val deletedPrice:Int?,
    val bigPic:String,
    /**
     * 廣告曝光
     */
    val rmnImpressions:List<String>,
    val rmnViewableImpressions:List<String>,
    val rmnClicks:List<String>,
    val isArrival24h:Boolean
)
