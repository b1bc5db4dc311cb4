/*
 * Holds one section block with its id, sort key and nodes. Its optional display and link fields
 * default to null and can be set later.
 */
package sign.model

data class SignSectionBlockVo(
   val blockId: Int,
   /**
    * 排序
    */
   val sort: Int,
   val nodes: List<SignSectionNodeVo>,
   var title: String? = null,
   var subTitle: String? = null,
   var bannerImgSrc: String? = null,
   var logoImgSrc: String? = null,
   var background: String? = null,
   var linkElementType:String? = null,
   var linkUrl:String? = null
)
