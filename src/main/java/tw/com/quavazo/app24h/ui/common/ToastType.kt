package tw.com.quavazo.app24h.ui.common

/** The look of a toast: a success mark, a warning mark, or text alone. */
enum class ToastType {
    Success,
    Warning,
    None,
}
