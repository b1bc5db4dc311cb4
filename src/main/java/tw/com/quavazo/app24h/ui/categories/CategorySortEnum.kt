package tw.com.quavazo.app24h.ui.categories

/**
 * Whether a category's first node block holds category items or brand items.
 */
enum class CategorySortEnum {
    CATEGORY,
    BRAND
}
