/*
 * When suggestions are visible, reports one keyword-view exposure through the callback; otherwise
 * it does nothing.
 */
package tw.com.quavazo.app24h.ui.search

fun suggestionExposureCoroutine(
    isSuggestionVisible: Boolean,
    onSuggestionExposure: (exposureItemName: String) -> Unit
) {
    if (isSuggestionVisible) {
        onSuggestionExposure("search_keyword_view")
    }
}
