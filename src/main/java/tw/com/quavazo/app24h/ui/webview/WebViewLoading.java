/*
 * Carries a loading progress value as a state with value-based equality, hashing and text form.
 */
package tw.com.quavazo.app24h.ui.webview;

public final class WebViewLoading extends WebViewUiState {
    public final float progress;

    public WebViewLoading(float progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WebViewLoading)) {
            return false;
        }
        WebViewLoading other = (WebViewLoading) o;
        // Float.compare makes NaN equal to NaN but makes 0.0f unequal to -0.0f, and Float.hashCode
        // keeps hashCode consistent with that.
        return Float.compare(progress, other.progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(progress);
    }

    @Override
    public final String toString() {
        // For a progress of 0.5f this gives Loading(progress=0.5).
        return "Loading(progress=" + progress + ")";
    }
}
