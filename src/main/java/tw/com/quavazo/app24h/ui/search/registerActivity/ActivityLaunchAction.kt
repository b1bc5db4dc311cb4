/*
 * Zero-argument callback that launches one of two coroutines on Dispatchers.IO in the given scope.
 * The constructor overload chosen sets the branch: (scope, viewModel, textState) selects OrderTag
 * and (textState, scope, viewModel) selects BiddingData.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityLaunchAction private constructor(
    private val kind: Int,
    private val viewModel: SearchViewModel,
    private val scope: CoroutineScope,
    private val textState: androidx.compose.runtime.MutableState<String>
) : () -> Unit {
    /**
     * Same parameter types as the overload below but in a different order, so the argument order
     * alone picks kind 0.
     */
    constructor(scope: CoroutineScope, viewModel: SearchViewModel, textState: androidx.compose.runtime.MutableState<String>) : this(
        0,
        viewModel,
        scope,
        textState
    )

    constructor(textState: androidx.compose.runtime.MutableState<String>, scope: CoroutineScope, viewModel: SearchViewModel) : this(
        1,
        viewModel,
        scope,
        textState
    )

    override fun invoke() {
        when (kind) {
            0 -> scope.launch(Dispatchers.IO) {
                // The MutableState itself is passed, so the coroutine sees whatever text it holds
                // when it reads it.
                OrderTag(viewModel, textState)
            }

            else -> {
                // The text is read on the calling thread before launching, so edits made after the
                // call do not reach BiddingData.
                val value = textState.value
                scope.launch(Dispatchers.IO) {
                    BiddingData(viewModel, value)
                }
            }
        }
    }
}
