/*
 * Composable content for a login web page. It builds the page address from loginUrlState, shows it
 * through WebViewPage with a remembered callback and a remembered top-bar lambda, and overlays
 * LeaveAppConfirmDialog whenever messageState holds a message. The same state objects go on to
 * MultiCaseComposeLambda and to the dismiss action, so all of them read and write shared values.
 * Remembered slots are read in a fixed order on every composition, and the slot table depends on
 * that order.
 */
package tw.com.quavazo.app24h.ui.customer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tw.com.quavazo.app24h.MultiCaseComposeLambda;
import tw.com.quavazo.app24h.service.WebBridge;
import tw.com.quavazo.app24h.ui.cart.WebViewCloseAction;
import tw.com.quavazo.app24h.ui.categories.region.product.StateSetterCallback;
import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.ui.webview.WebViewController;

public final class LoginSuccessContent implements Function2 {

    public final CustomerWebViewClient webViewClient;
    public final WebViewController webViewController;
    public final WebBridge webBridge;
    public final MutableState loginUrlState;
    public final MutableState callbackState;
    public final Function0 closeAction;
    public final Function0 secondaryAction;
    public final MutableState topBarState;
    public final MutableState secondTopBarState;
    public final State topBarReadOnlyState;
    public final MutableState messageState;

    public LoginSuccessContent(CustomerWebViewClient webViewClient, WebViewController webViewController, WebBridge webBridge, MutableState loginUrlState, MutableState callbackState, Function0 closeAction, Function0 secondaryAction, MutableState topBarState, MutableState secondTopBarState, State topBarReadOnlyState, MutableState messageState) {
        this.webViewClient = webViewClient;
        this.webViewController = webViewController;
        this.webBridge = webBridge;
        this.loginUrlState = loginUrlState;
        this.callbackState = callbackState;
        this.closeAction = closeAction;
        this.secondaryAction = secondaryAction;
        this.topBarState = topBarState;
        this.secondTopBarState = secondTopBarState;
        this.topBarReadOnlyState = topBarReadOnlyState;
        this.messageState = messageState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Compose skip test: when the two low bits of the changed mask equal 2, nothing changed
        // and the body may be skipped through skipToGroupEnd; any other value runs it.
        boolean shouldRun = (changed & 3) != 2;
        int flags = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(shouldRun, flags)) {
            // remembered state, created once with TRUE
            Object remembered = composerImpl.rememberedValue();
            java.lang.Object emptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();
            // getEmpty marks a slot that is not filled yet, so the state is created only on first
            // composition and reused afterwards; this state is handed to the top-bar lambda.
            if (remembered == emptyMarker) {
                remembered = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(remembered);
            }
            MutableState mutableState = (MutableState) remembered;
            // Reading loginUrlState during composition subscribes this content to it, so a new
            // login URL rebuilds the page address with the fixed rurl query appended.
            String str = (String) this.loginUrlState.getValue() + "?rurl=https://m.shop.example/AppAction/LoginSuccess";
            Object rememberedCallback = composerImpl.rememberedValue();
            // Remembered once, so WebViewPage receives the same callback instance on every
            // recomposition.
            if (rememberedCallback == emptyMarker) {
                rememberedCallback = new StateSetterCallback(this.callbackState, 28);
                composerImpl.updateRememberedValue(rememberedCallback);
            }
            Function1 callback = (Function1) rememberedCallback;
            Function0 closeAction = this.closeAction;
            WebViewController webViewController = this.webViewController;
            // The integer is the lambda's stable key; remembering keeps one lambda instance whose
            // captured values are refreshed on each composition.
            androidx.compose.runtime.internal.ComposableLambda topBarContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1679402358, true, new MultiCaseComposeLambda(closeAction, webViewController, this.secondaryAction, this.topBarState, this.secondTopBarState, mutableState, this.topBarReadOnlyState), composerImpl, 0);
            CommonComposables.WebViewPage(str, this.webViewClient, null, webViewController, false, false, null, this.webBridge, callback, false, null, topBarContent, composerImpl, 100663296, 48, 1652);
            MutableState messageState = this.messageState;
            String message = (String) messageState.getValue();
            // The two branches use different replace-group keys, so the slot table can tell the
            // dialog branch from the empty branch when a message appears or clears.
            if (message == null) {
                composerImpl.startReplaceGroup(-860797708);
            } else {
                composerImpl.startReplaceGroup(-860797707);
                boolean controllerChanged = composerImpl.changed(webViewController);
                Object rememberedDismiss = composerImpl.rememberedValue();
                // The dismiss action is rebuilt when the controller instance changes; otherwise
                // the remembered one is reused.
                if (controllerChanged || rememberedDismiss == emptyMarker) {
                    rememberedDismiss = new WebViewCloseAction(webViewController, messageState, 1);
                    composerImpl.updateRememberedValue(rememberedDismiss);
                }
                // closeAction serves as the dialog's second action and is the same action handed
                // to the top bar.
                tw.com.quavazo.app24h.ui.webview.WebPopupsKt.LeaveAppConfirmDialog(message, (Function0) rememberedDismiss, closeAction, composerImpl, 0);
            }
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
