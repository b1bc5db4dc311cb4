package tw.com.quavazo.app24h.ui.product

/** The font weight of a marketing item's title. */
enum class TitleStyleEnum {
    BOLD,
    NORMAL,
}
