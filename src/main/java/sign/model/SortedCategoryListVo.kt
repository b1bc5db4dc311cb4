package sign.model

/**
 * The category list with its node blocks grouped, in the user's personalized order; the first
 * recommendedCount entries are the recommended ones.
 */
data class SortedCategoryListVo(
    val recommendedCount: Int,
    val categoryVoList: List<SortedCategoryVo>
)
