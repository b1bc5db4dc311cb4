/*
 * Holds a category with untyped node and brand node lists, all mutable.
 */
package sign.model

data class CategoryVo(
   var id: String,
   var name: String,
   var sort: Int,
   var url: String?,
   var nodes: ArrayList<*>?,
   var brandNodes: ArrayList<*>?,
   var signPageId:String,
)
