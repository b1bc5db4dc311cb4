/*
 * Handles a back press in two steps: while expanded holds true, the press only sets it to false;
 * otherwise onBack runs.
 */
package tw.com.quavazo.app24h.ui.search;

public final class SearchBackHandler extends androidx.activity.OnBackPressedCallback {
    public final kotlin.jvm.functions.Function0 onBack;
    public final androidx.compose.runtime.MutableState expanded;
    @Override
    public void handleOnBackPressed() {
        androidx.compose.runtime.MutableState expanded = this.expanded;
        if ((Boolean)expanded.getValue()) {
            expanded.setValue(Boolean.FALSE);
        } else {
            this.onBack.invoke();
        }
    }
    public SearchBackHandler( kotlin.jvm.functions.Function0 onBack,  androidx.compose.runtime.MutableState expanded) {
        // Passing true makes the callback enabled as soon as it is built.
        super(true);
        this.onBack = onBack;
        this.expanded = expanded;
    }
}
