package sign.model

/**
 * One block of a category's nodes that share a node type (0 = category items, any other type =
 * brand items). sort orders the blocks within their category.
 */
data class CategoryGroup(
    val sort: Int,
    val type: Int,
    val nodes: List<CategoryNodeVo>
)
