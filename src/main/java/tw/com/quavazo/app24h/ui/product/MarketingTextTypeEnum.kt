package tw.com.quavazo.app24h.ui.product

/** How a marketing item's content is laid out: plain text, notes or a table. */
enum class MarketingTextTypeEnum {
    STR,
    NOTE,
    TABLE,
}
