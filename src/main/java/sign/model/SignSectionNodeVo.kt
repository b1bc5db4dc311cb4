/*
 * Holds one link node's text, image and extra fields. The three price fields default to null.
 */
package sign.model

data class SignSectionNodeVo(
   val id: Int,
   /**
    * 链接标题
    */
   var linkText: String?,

   val linkText1: String?,

   val linkText2: String?,
   /**
    * 链接颜色
    */
   val linkBackground: String?,
   /**
    * 点击事件的链接:填充
    */
   val linkUrl: String?,
   /**
    * 图片:填充
    */
   var imgSrc: String?,

   val imgText: String?,

   val extractElementType: String?,

   val extraSort: Int?,

   val extraIcon: Int?,

   var lowPrice:Int? = null,
   var salePrice:Int? = null,
   var marketPrice:Int? = null
){
   init{
      // Lazily strips each tag, so "<b>Sale</b> now" becomes "Sale now". A null linkText stays
      // null.
      linkText = linkText?.replace("</?.*?>".toRegex(),"")
   }
   }
