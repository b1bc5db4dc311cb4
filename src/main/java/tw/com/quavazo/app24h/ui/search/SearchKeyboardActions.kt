/*
 * Handles the keyboard's search action by choosing the term, clearing focus, running the search
 * callback and logging a search analytics event.
 */
package tw.com.quavazo.app24h.ui.search

import android.os.Bundle
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

class SearchKeyboardActions(
    val textFieldValue: TextFieldValue,
    val composingText: String,
    val defaultText: String?,
    val focusManager: FocusManager,
    val onSearch: (String, Boolean, Boolean) -> Unit,
    val pagePath: String
) : (KeyboardActionScope) -> Unit {
    override operator fun invoke(implicitScope: KeyboardActionScope) {
        val userInputText = textFieldValue.text.takeIf { it.isNotBlank() }
        val composingText = composingText
        // Typed text wins. When it is blank but composing text is not, the key becomes an empty
        // string, so a search still runs.
        var searchKey: String? = userInputText ?: "";
        val userInputEmptyButDefaultNotNull =
            (userInputText == null && composingText.isBlank());
        // The default replaces the key only when both typed and composing text are blank. A null
        // default then skips both the search and the log.
        if (userInputEmptyButDefaultNotNull) {
            searchKey = defaultText
        }
        // 使用default時為true
        val useDefaultText =
            (textFieldValue.text.isBlank() && composingText.isBlank()) && defaultText != null && defaultText.isNotBlank()

        val searchText = searchKey;
        if(searchText != null){
            focusManager.clearFocus()
            onSearch(searchText, false,useDefaultText)

            val bundle = Bundle().apply {
                putString(SearchEventAttrEnum.METHOD.attrName, SearchEventValueEnum.CLICK_SEARCH.ga)
                putString(SearchEventAttrEnum.SEARCH_TERM.attrName, searchText)
                // Keeps what follows the first h24/ in the page path, so app/h24/search gives
                // search. Without that marker the whole path is kept.
                putString(SearchEventAttrEnum.SIGN.attrName,pagePath.substringAfter("h24/"))
            }
            AnalyticsTracker.logEvent2("search", bundle)
        }

    }
}
