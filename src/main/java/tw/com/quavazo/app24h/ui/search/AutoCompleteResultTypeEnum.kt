package tw.com.quavazo.app24h.ui.search

/** What a search suggestion opens: a brand page (it has a link) or a keyword search. */
enum class AutoCompleteResultTypeEnum {
    BRAND,
    KEYWORD,
}
