/*
 * A no-argument function object that submits the current keyword and filter text through onSubmit,
 * with whether the hint is non-blank as the last argument. The constructor used picks the kind.
 * The one taking a view model gives kind 0, which first queues a search click event and then
 * passes false as the first argument. The other gives kind 1 and passes true.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker

class SearchSubmitAction private constructor(
    // 0: search button with tracking, 1: plain submit
    private val kind: Int,
    private val onSubmit: (
        Boolean,
        String,
        String,
        Boolean
    ) -> Unit,
    private val hint: String,
    private val keywordState: MutableState<String>,
    private val filterState: State<String>
) : () -> Unit {

    constructor(
        onSubmit: (Boolean, String, String, Boolean) -> Unit,
        hint: String,
        keywordState: MutableState<String>,
        filterState: State<String>
    ) : this(1, onSubmit, hint, keywordState, filterState)

    constructor(
        viewModel: SearchViewModel,
        onSubmit: (Boolean, String, String, Boolean) -> Unit,
        hint: String,
        keywordState: MutableState<String>,
        filterState: State<String>
    ) : this(0, onSubmit, hint, keywordState, filterState)

    override operator fun invoke() {
        when (kind) {
            0 -> {
                // The event carries the keyword as read when the action is invoked, not when it
                // was built.
                SstEventTracker.enqueuePageEvent(keywordState.value, "search", "clickButton",
                    EventTracking(
                        feature = Feature(name = "feature-app-search", kind = "search-bar"),
                        placement = Placement(name = "header-app-search")
                    )
                )
                onSubmit(false, keywordState.value, filterState.value, hint.isNotBlank())
            }

            else -> {
                // This branch is reached for kind 1, the only other value the constructors set.
                onSubmit(true, keywordState.value, filterState.value, hint.isNotBlank())
            }
        }
    }
}
