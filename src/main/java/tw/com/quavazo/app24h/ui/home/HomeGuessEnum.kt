package tw.com.quavazo.app24h.ui.home

/**
 * Layout template of the home "guess you like" block, as the block's remark names it: a
 * horizontal row, a vertical list, or direct product cards. HOR is the default template.
 */
enum class HomeGuessEnum(val value: String) {
    HOR("HOR"),
    VER("VER"),
    DIRECT("DIRECT")
}
