/*
 * Groups a web view's observable values as separate Compose snapshot states, so a reader
 * recomposes only when the value it reads changes. Every state starts empty, null or false except
 * two: source comes from the constructor and uiState starts as WebViewLoaded.
 */
package tw.com.quavazo.app24h.ui.webview;

import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * Observable state holder of a web view.
 */
public final class WebViewState {
    /**
     * Starts null. Under structural equality, writing a value equal to the current one records no
     * change.
     */
    public final androidx.compose.runtime.MutableState url = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    public final androidx.compose.runtime.MutableState source;
    public final androidx.compose.runtime.MutableState uiState;
    public final androidx.compose.runtime.MutableState isLoading;
    public final androidx.compose.runtime.MutableState canGoBack;
    public final androidx.compose.runtime.MutableState title;
    public final androidx.compose.runtime.MutableState error;
    public final SnapshotStateList history;

    public WebViewState(WebViewSource source) {
        this.source = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(source, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        // WebViewLoading compares by progress, so writing a new WebViewLoading(0.5f) over an equal
        // one triggers no recomposition.
        uiState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(WebViewLoaded.INSTANCE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        Boolean initialFlag = Boolean.FALSE;
        isLoading = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(initialFlag, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        canGoBack = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(initialFlag, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        title = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        error = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        // A snapshot-aware list, so adds and removals are observed like the states above; it
        // starts empty.
        history = new SnapshotStateList<>();
    }
}
