/*
 * Holds one category node for display.
 */
package sign.model

data class CategoryNodeVo(
   val id: String,
   var name: String,
   val sort: Int,
   val url: String?,
   val icon:String?,
   val isClothing: Int?,
   val isEBook: Int?,
   val showRegionActivityPage: Boolean
) {

   init {
      // Removes every whitespace character, so "Kids Shoes" is stored as "KidsShoes".
      name = name.replace("\\s".toRegex(), "")
   }
}
