package tw.com.quavazo.app24h.ui.search

/** The kind of a search filter option. */
enum class AttributeKey {
    Brand,
    Attribute,
    Category,
}
