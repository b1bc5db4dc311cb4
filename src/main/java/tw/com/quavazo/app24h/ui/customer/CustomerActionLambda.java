/*
 * A zero-argument callback whose action code, fixed at construction, picks one of four behaviours
 * over two Compose state holders and a result callback. The first constructor always sets action
 * 1. The second takes the code explicitly, and any code other than 0, 1 or 2 falls to the WebView
 * branch. Each branch casts the values held in inputState and resultState, so the types stored
 * there must match what that branch expects. invoke returns Unit on every path.
 */
package tw.com.quavazo.app24h.ui.customer;

import android.webkit.WebView;

import tw.com.quavazo.app24h.service.NavigationState;
import tw.com.quavazo.shared24h.client.ApiClient;

public final class CustomerActionLambda implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final androidx.compose.runtime.MutableState inputState;
    public final androidx.compose.runtime.MutableState resultState;
    public final kotlin.jvm.functions.Function1 onResult;

    /**
     * Fixes action to 1, so invoke clears inputState and delivers any Integer pending in
     * resultState.
     */
    public CustomerActionLambda(androidx.compose.runtime.MutableState inputState, androidx.compose.runtime.MutableState resultState,
            kotlin.jvm.functions.Function1 onResult) {
        this.action = 1;
        this.inputState = inputState;
        this.resultState = resultState;
        this.onResult = onResult;
    }

    public CustomerActionLambda(kotlin.jvm.functions.Function1 onResult, androidx.compose.runtime.MutableState inputState,
            androidx.compose.runtime.MutableState resultState, int action) {
        this.action = action;
        this.onResult = onResult;
        this.inputState = inputState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState resultState = this.resultState;
        androidx.compose.runtime.MutableState inputState = this.inputState;
        kotlin.jvm.functions.Function1 onResult = this.onResult;
        switch (action) {
            case 0:
                // Links on the shop's own domain are handled in the app
                String linkHost = android.net.Uri.parse((String) inputState.getValue()).getHost();
                // A null host fails this check and takes the else branch, like any host without
                // the suffix, and resultState becomes TRUE.
                if (linkHost != null && linkHost.endsWith(".store.example")) {
                    ApiClient apiClient = NavigationState.helper;
                    // Passes the result of NavigationState.requestBlocking for the same link to
                    // onResult, then sets resultState to FALSE.
                    onResult.invoke(NavigationState.INSTANCE.requestBlocking((String) inputState.getValue(), null));
                    resultState.setValue(Boolean.FALSE);
                    break;
                } else {
                    resultState.setValue(Boolean.TRUE);
                    break;
                }
            case 1:
                // The flag is cleared before the pending check, so it ends up FALSE even when
                // nothing is delivered.
                inputState.setValue(Boolean.FALSE);
                // resultState must hold an Integer or null, and any other type fails the cast.
                // Resetting it to null after the call delivers each value once: a second invoke
                // with nothing new stored does not call onResult.
                Number pendingValue = (Integer) resultState.getValue();
                if (pendingValue != null) {
                    onResult.invoke(Integer.valueOf(pendingValue.intValue()));
                    resultState.setValue(null);
                    break;
                }
                break;
            case 2:
                // onResult gets a new TextFieldValue only when the current text is non-blank; for
                // example, text of two spaces is blank and skipped. In both cases resultState
                // becomes "all".
                if (!kotlin.text.StringsKt.isBlank(((androidx.compose.ui.text.input.TextFieldValue) inputState.getValue()).getText())) {
                    onResult.invoke(new androidx.compose.ui.text.input.TextFieldValue(null, 7, 0L));
                }
                resultState.setValue("all");
                break;
            default:
                // With a WebView present, resultState is set TRUE before the blank page is loaded
                // into it. With none, onResult receives null and resultState is left unchanged.
                WebView webView = (WebView) inputState.getValue();
                if (webView != null) {
                    resultState.setValue(Boolean.TRUE);
                    webView.loadUrl("about:blank");
                    break;
                } else {
                    onResult.invoke(null);
                    break;
                }
        }
        return unit;
    }
}
