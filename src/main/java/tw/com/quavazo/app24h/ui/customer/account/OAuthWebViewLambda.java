/*
 * Compose content for a full-screen web page used in an account OAuth flow, in one of two modes.
 * Both modes build a title lambda from PageTitleContent and show CommonComposables.WebViewPage
 * with the captured WebViewState2, WebViewController and WebBridge. After that, when the shared
 * undoToken state holds a non-null string, both show LeaveAppConfirmDialog. Mode 0 picks the page
 * address from the current AppState environment, while any other mode always loads one fixed
 * address. The MutableState fields belong to the caller, and because undoToken is read during
 * composition, a change to it recomposes this content.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import androidx.compose.runtime.Composer;
import tw.com.quavazo.app24h.service.AppState;
import tw.com.quavazo.app24h.service.EnvironmentType;
import tw.com.quavazo.app24h.service.WebBridge;
import tw.com.quavazo.app24h.ui.cart.WebViewCloseAction;
import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.ui.webview.WebViewController;
import tw.com.quavazo.app24h.ui.webview.WebViewState2;

public final class OAuthWebViewLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects the environment-dependent page, and any other value selects the fixed-address
     * page.
     */
    public final int $caseMode;
    public final WebViewState2 $webViewState;
    public final WebViewController $webViewController;
    public final WebBridge $statusBarBridge;
    public final kotlin.jvm.functions.Function0 $onBack;
    /**
     * Handed to PageTitleContent together with $showWeb; this class never reads either one itself.
     */
    public final androidx.compose.runtime.MutableState $showOAuthWeb;
    public final androidx.compose.runtime.MutableState $showWeb;
    /**
     * When its String value is non-null, that value is the text given to LeaveAppConfirmDialog.
     * The close action built below holds this same state object.
     */
    public final androidx.compose.runtime.MutableState $undoToken;

    /**
     * Parameters arrive in a different order from the fields: the three MutableState arguments are
     * showOAuthWeb, showWeb and undoToken, in that order.
     */
    public OAuthWebViewLambda(int caseMode, androidx.compose.runtime.MutableState showOAuthWeb, androidx.compose.runtime.MutableState showWeb, androidx.compose.runtime.MutableState undoToken, kotlin.jvm.functions.Function0 onBack, WebBridge statusBarBridge, WebViewState2 webViewState, WebViewController webViewController) {
        this.$caseMode = caseMode;
        this.$webViewState = webViewState;
        this.$webViewController = webViewController;
        this.$statusBarBridge = statusBarBridge;
        this.$onBack = onBack;
        this.$showOAuthWeb = showOAuthWeb;
        this.$showWeb = showWeb;
        this.$undoToken = undoToken;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$caseMode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // For changed 2 (binary 10), notSkippable is false; for 0, 1 or 3 it is true. Bit
                // 0 is forwarded separately, so changed 3 gives forceFlag 1.
                boolean notSkippable = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                // When shouldExecute returns false, the whole body is skipped through
                // skipToGroupEnd and the content from the previous composition stays in place.
                if (composerImpl.shouldExecute(notSkippable, forceFlag)) {
                    // The OAuth entry page depends on the selected environment.
                    EnvironmentType environment = (EnvironmentType) AppState.environmentState.getValue();
                    String url;
                    // Any environment other than PRODUCTION and DEV falls to the third address. A
                    // null state value would throw NullPointerException at this switch.
                    switch (environment) {
                        case PRODUCTION:
                            url = "https://ecvip.shop.example/web/point-disc/platform/openpoint/oauth";
                            break;
                        case DEV:
                            url = "http://ecvip2.dev.shop.example/web/point-disc/platform/openpoint/oauth";
                            break;
                        default:
                            url = "https://ecvipstg.shop.example/web/point-disc/platform/openpoint/oauth";
                            break;
                    }
                    kotlin.jvm.functions.Function0 onBack = this.$onBack;
                    WebViewController webViewController = this.$webViewController;
                    // Remembers the title lambda under a fixed key so recompositions reuse it. The
                    // trailing 0 is this branch's counterpart of the 1 passed in mode 1.
                    androidx.compose.runtime.internal.ComposableLambda pageTitle = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-993968250, true, new PageTitleContent(onBack, webViewController, this.$showOAuthWeb, this.$showWeb, 0), composerImpl, 0);
                    CommonComposables.WebViewPage(url, this.$webViewState, null, webViewController, false, false, null, this.$statusBarBridge, null, false, null, pageTitle, composerImpl, 0, 48, 1908);
                    // The token check runs after WebViewPage, so the dialog is composed after the
                    // page in the same group.
                    androidx.compose.runtime.MutableState undoToken = this.$undoToken;
                    String token = (String) undoToken.getValue();
                    // Two different group keys keep the null and non-null branches as separate
                    // groups, so switching between them replaces the content instead of reusing
                    // the other branch's slots. endReplaceGroup below closes whichever group was
                    // started.
                    if (token == null) {
                        composerImpl.startReplaceGroup(366964920);
                    } else {
                        composerImpl.startReplaceGroup(366964921);
                        boolean changed = composerImpl.changed(webViewController);
                        // The close action is rebuilt only when the controller instance has
                        // changed or nothing is remembered yet. Otherwise the remembered instance
                        // is reused across recompositions.
                        Object closeAction = composerImpl.rememberedValue();
                        if (changed || closeAction == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            closeAction = new WebViewCloseAction(webViewController, undoToken, 3);
                            composerImpl.updateRememberedValue(closeAction);
                        }
                        // The dialog gets the token text, the remembered close action and onBack.
                        tw.com.quavazo.app24h.ui.webview.WebPopupsKt.LeaveAppConfirmDialog(token, (kotlin.jvm.functions.Function0) closeAction, onBack, composerImpl, 0);
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Same structure as mode 0, except that the address is fixed and does not follow
            // AppState. The title lambda, group keys and close action use their own key and mode
            // values.
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                boolean notSkippable = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                if (composerImpl.shouldExecute(notSkippable, forceFlag)) {
                    kotlin.jvm.functions.Function0 onBack = this.$onBack;
                    WebViewController webViewController = this.$webViewController;
                    androidx.compose.runtime.internal.ComposableLambda pageTitle = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1437455983, true, new PageTitleContent(onBack, webViewController, this.$showOAuthWeb, this.$showWeb, 1), composerImpl, 0);
                    CommonComposables.WebViewPage("https://ecvip.shop.example/web/point-disc/platform/hami/oauth", this.$webViewState, null, webViewController, false, false, null, this.$statusBarBridge, null, false, null, pageTitle, composerImpl, 6, 48, 1908);
                    androidx.compose.runtime.MutableState undoToken = this.$undoToken;
                    String token = (String) undoToken.getValue();
                    if (token == null) {
                        composerImpl.startReplaceGroup(-256919507);
                    } else {
                        composerImpl.startReplaceGroup(-256919506);
                        boolean changed = composerImpl.changed(webViewController);
                        Object closeAction = composerImpl.rememberedValue();
                        if (changed || closeAction == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            // The value 4 here, versus 3 in mode 0, is passed to
                            // WebViewCloseAction as is.
                            closeAction = new WebViewCloseAction(webViewController, undoToken, 4);
                            composerImpl.updateRememberedValue(closeAction);
                        }
                        tw.com.quavazo.app24h.ui.webview.WebPopupsKt.LeaveAppConfirmDialog(token, (kotlin.jvm.functions.Function0) closeAction, onBack, composerImpl, 0);
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
