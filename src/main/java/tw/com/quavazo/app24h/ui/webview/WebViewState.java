package tw.com.quavazo.app24h.ui.webview;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * Observable state holder of a web view.
 */
public final class WebViewState {
    public final e0_2 url = b_2.q(null);
    public final e0_2 source;
    public final e0_2 uiState;
    public final e0_2 isLoading;
    public final e0_2 canGoBack;
    public final e0_2 title;
    public final e0_2 error;
    public final SnapshotStateList history;

    /**
     * The initial ui state is WebViewLoaded, not WebViewIdle. Url, title and error start null,
     * both flags start false, and history starts empty.
     */
    public WebViewState(WebViewSource source) {
        this.source = b_2.q(source);
        uiState = b_2.q(WebViewLoaded.INSTANCE);
        // One shared Boolean.FALSE seeds both isLoading and canGoBack.
        Boolean initialFlag = Boolean.FALSE;
        isLoading = b_2.q(initialFlag);
        canGoBack = b_2.q(initialFlag);
        title = b_2.q(null);
        error = b_2.q(null);
        history = new SnapshotStateList<>();
    }
}
