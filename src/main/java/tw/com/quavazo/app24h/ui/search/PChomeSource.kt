package tw.com.quavazo.app24h.ui.search

/** The search filter's shop choice: every shop or the 24h shop alone. */
enum class PChomeSource {
    All,
    PChome24h,
}
