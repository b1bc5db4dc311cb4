/*
 * Click event data: a feature id with optional sort and photo filter.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

data class SstClickEventVo(
    val featureId:String,
    val sortType: SortType ?= null,
    val onlyPic:Boolean ?= null
)
