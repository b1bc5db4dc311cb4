/*
 * Bundles a CategoryVo list with the integer recommendedCount.
 */
package sign.model

data class PersonalizedSortedCategoryVo(
   val recommendedCount:Int,
   val categoryVoList: List<CategoryVo>
)
