/*
 * Back-press handler, enabled from the moment it is built, that closes a boolean UI state before
 * leaving. If the state is true, it sets it to false and does nothing more. Otherwise it runs the
 * onBack action.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

public final class BackPressedCallback extends androidx.activity.OnBackPressedCallback {
    public final kotlin.jvm.functions.Function0 onBack;
    public final androidx.compose.runtime.MutableState state;

    public BackPressedCallback(kotlin.jvm.functions.Function0 zeroArgAction, androidx.compose.runtime.MutableState mutableState) {
        super(true);
        this.onBack = zeroArgAction;
        this.state = mutableState;
    }

    @Override
    public final void handleOnBackPressed() {
        androidx.compose.runtime.MutableState mutableState = this.state;
        // For example, with the state true, the first press only flips it to false, and a second
        // press then reaches onBack. The state must hold a Boolean: a null value throws here.
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            mutableState.setValue(Boolean.FALSE);
        } else {
            this.onBack.invoke();
        }
    }
}
