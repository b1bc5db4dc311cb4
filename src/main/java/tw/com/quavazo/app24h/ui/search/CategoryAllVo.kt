/*
 * Describes one category node; subCategories nests more nodes of the same type to form a tree, and
 * every field has a default.
 */
package tw.com.quavazo.app24h.ui.search

data class CategoryAllVo (
    @JvmField
    val level: Int = 0,
    val parentId: String? = null,

    val categoryId: String = "",

    val categoryName: String = "",

    val categoryFatherName: String = "",

    @JvmField
    val subCategories: List<CategoryAllVo>? = null
)
