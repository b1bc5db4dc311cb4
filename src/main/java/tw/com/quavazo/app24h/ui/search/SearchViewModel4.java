/*
 * Keeps one value in a MutableStateFlow that starts at null. state exposes it read-only, and
 * writers go through mutableState.
 */
package tw.com.quavazo.app24h.ui.search;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SearchViewModel4 extends androidx.lifecycle.ViewModel {
    public final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow state = FlowKt.asStateFlow(this.mutableState);
}
