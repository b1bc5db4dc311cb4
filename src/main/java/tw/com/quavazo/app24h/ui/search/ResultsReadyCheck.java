/*
 * Checks whether more results may be requested. It answers true only when the end of the results
 * has not been reached, nothing is loading, enabledState holds true, and items has as many entries
 * as itemsByKey has keys.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.List;
import java.util.Map;

public final class ResultsReadyCheck implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final tw.com.quavazo.app24h.ui.common.SearchResultParam uiState;
    public final List items;
    public final Map itemsByKey;
    public final androidx.compose.runtime.State enabledState;

    public ResultsReadyCheck(tw.com.quavazo.app24h.ui.common.SearchResultParam uiState, List items, Map itemsByKey, androidx.compose.runtime.State enabledState, int kind) {
        this.kind = kind;
        this.uiState = uiState;
        this.items = items;
        this.itemsByKey = itemsByKey;
        this.enabledState = enabledState;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // The && chain stops at the first false test, so enabledState is read only after
                // the first two tests pass. For example, 20 items against 20 keys passes the size
                // test, and 20 against 19 fails it.
                return !this.uiState.getEndReached() && !this.uiState.isLoading() && ((Boolean) this.enabledState.getValue()).booleanValue() && this.items.size() == this.itemsByKey.size();
            default:
                return !this.uiState.getEndReached() && !this.uiState.isLoading() && ((Boolean) this.enabledState.getValue()).booleanValue() && this.items.size() == this.itemsByKey.size();
        }
    }
}
