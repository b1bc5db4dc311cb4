/*
 * Packs the arguments of one of seven composable calls into a single Function2. When Compose
 * invokes it with a Composer and a change mask, it casts the arguments back and makes that call.
 * Each constructor fixes caseIndex and fills the shared Object slots, whose names only loosely
 * describe what a given case stores. Cases 0 to 5 forward straight to another composable with a
 * constant change flag. The default branch, reached by caseIndex 6, composes a web view page
 * itself and can add a leave-app dialog driven by a MutableState message.
 */
package tw.com.quavazo.app24h.ui.collection;

import java.util.List;


import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.service.WebBridge;
import tw.com.quavazo.app24h.ui.cart.WebViewCloseAction;
import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.ui.customer.coupon.CouponScreenKt;
import tw.com.quavazo.app24h.ui.customer.eTicket.ClaimApiState;
import tw.com.quavazo.app24h.ui.customer.eTicket.ClaimTransferVo;
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketScreenKt;
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketStatement;
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt;
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;
import tw.com.quavazo.app24h.ui.search.SearchViewModel2;
import tw.com.quavazo.app24h.ui.webview.WebViewController;
import tw.com.quavazo.app24h.ui.webview.WebViewState2;
import tw.com.quavazo.app24h.ui.webview.WebViewTopBarLambda;

public final class CollectionComposableLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Set once by the constructor. The switch in invoke maps 0 to SpecialSaleCardList, 1 to
     * couponList, 2 to ClaimDialog, 3 to productBlock, 4 to orderTopBar, 5 to SearchPage, and 6,
     * set by the web view constructor, to the default branch.
     */
    public final int caseIndex;
    /**
     * The slots are typed Object because each case stores different types in them; invoke casts
     * each slot back to the type its own constructor accepted, so caseIndex and slot contents must
     * always come from the same constructor.
     */
    public final Object content;
    /**
     * The only primitive slot; each case passes it to its target at a different argument position.
     */
    public final boolean enabled;
    public final Object items;
    /**
     * Holds a String in case 3 and a Function0 in every other case.
     */
    public final Object onClick;
    public final Object onItemClick;
    public final Object onLoad;
    /**
     * Holds a Function0 in cases 0 to 2, a String in cases 3 to 5 and a WebBridge in case 6.
     */
    public final Object onRetry;
    /**
     * In case 6 this is the MutableState whose String value, when non-null, is the message of the
     * leave-app dialog.
     */
    public final Object onSwipe;

    /**
     * Case 3 (productBlock): the onClick and onRetry slots take Strings here, and items takes a
     * List.
     */
    public CollectionComposableLambda(String content, boolean enabled, String onClick, String onRetry, List items, kotlin.jvm.functions.Function1 onSwipe, kotlin.jvm.functions.Function2 onItemClick, kotlin.jvm.functions.Function2 onLoad, int flags) {
        this.caseIndex = 3;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onRetry = onRetry;
        this.items = items;
        this.onSwipe = onSwipe;
        this.onItemClick = onItemClick;
        this.onLoad = onLoad;
    }

    /**
     * Case 1 (couponList): content holds the paging items and items holds the LazyListState, not a
     * list.
     */
    public CollectionComposableLambda(androidx.paging.compose.LazyPagingItems content, boolean enabled, androidx.compose.foundation.lazy.LazyListState items, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function1 onSwipe, kotlin.jvm.functions.Function1 onLoad, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onRetry, int flags) {
        this.caseIndex = 1;
        this.content = content;
        this.enabled = enabled;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onSwipe = onSwipe;
        this.onLoad = onLoad;
        this.onClick = onClick;
        this.onRetry = onRetry;
    }

    /**
     * Case 2 (ClaimDialog): onItemClick carries the ETicketStatement, and onLoad carries a
     * ComposableLambda that is passed on as content.
     */
    public CollectionComposableLambda(boolean enabled, ClaimApiState content, ClaimTransferVo items, ETicketStatement onItemClick, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function3 onSwipe, kotlin.jvm.functions.Function0 onRetry, androidx.compose.runtime.internal.ComposableLambda onLoad, int flags) {
        this.caseIndex = 2;
        this.enabled = enabled;
        this.content = content;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onClick = onClick;
        this.onSwipe = onSwipe;
        this.onRetry = onRetry;
        this.onLoad = onLoad;
    }

    /**
     * Case 5 (SearchPage): items holds a Function1, and the four callback-named slots onRetry,
     * onItemClick, onSwipe and onLoad hold Strings.
     */
    public CollectionComposableLambda(SearchViewModel2 content, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 items, boolean enabled, String onRetry, String onItemClick, String onSwipe, String onLoad, int flags) {
        this.caseIndex = 5;
        this.content = content;
        this.onClick = onClick;
        this.items = items;
        this.enabled = enabled;
        this.onRetry = onRetry;
        this.onItemClick = onItemClick;
        this.onSwipe = onSwipe;
        this.onLoad = onLoad;
    }

    /**
     * Case 0 (SpecialSaleCardList): two Function3 callbacks go into onSwipe and onLoad.
     */
    public CollectionComposableLambda(SpecialSaleVo content, List items, boolean enabled, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function2 onItemClick, kotlin.jvm.functions.Function3 onSwipe, kotlin.jvm.functions.Function3 onLoad, kotlin.jvm.functions.Function0 onRetry, int flags) {
        this.caseIndex = 0;
        this.content = content;
        this.items = items;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onItemClick = onItemClick;
        this.onSwipe = onSwipe;
        this.onLoad = onLoad;
        this.onRetry = onRetry;
    }

    /**
     * Case 4 (orderTopBar): five String slots, plus onLoad and onClick as the only callbacks.
     */
    public CollectionComposableLambda(String content, String items, String onRetry, String onItemClick, String onSwipe, boolean enabled, kotlin.jvm.functions.Function1 onLoad, kotlin.jvm.functions.Function0 onClick, int flags) {
        this.caseIndex = 4;
        this.content = content;
        this.items = items;
        this.onRetry = onRetry;
        this.onItemClick = onItemClick;
        this.onSwipe = onSwipe;
        this.enabled = enabled;
        this.onLoad = onLoad;
        this.onClick = onClick;
    }

    /**
     * caseIndex 6 has no case label, so invoke's default branch handles it. onLoad is the
     * WebViewController the close action is built from.
     */
    public CollectionComposableLambda(String content, WebViewState2 items, WebBridge onRetry, boolean enabled, String onItemClick, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.MutableState onSwipe, WebViewController onLoad) {
        this.caseIndex = 6;
        this.content = content;
        this.items = items;
        this.onRetry = onRetry;
        this.enabled = enabled;
        this.onItemClick = onItemClick;
        this.onClick = onClick;
        this.onSwipe = onSwipe;
        this.onLoad = onLoad;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0: {
                SpecialSaleVo content = (SpecialSaleVo) this.content;
                List items = (List) this.items;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.onClick;
                kotlin.jvm.functions.Function2 onItemClick = (kotlin.jvm.functions.Function2) this.onItemClick;
                kotlin.jvm.functions.Function3 onSwipe = (kotlin.jvm.functions.Function3) this.onSwipe;
                kotlin.jvm.functions.Function3 onLoad = (kotlin.jvm.functions.Function3) this.onLoad;
                kotlin.jvm.functions.Function0 onRetry = (kotlin.jvm.functions.Function0) this.onRetry;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Cases 0 to 5 ignore the caller's mask: the Integer cast above fails only on a
                // non-Integer or null argument, and each callee receives updateChangedFlags of a
                // fixed constant instead.
                CollectionScreenContent.SpecialSaleCardList(content, items, this.enabled, onClick, onItemClick, onSwipe, onLoad, onRetry, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.paging.compose.LazyPagingItems content = (androidx.paging.compose.LazyPagingItems) this.content;
                boolean enabled = this.enabled;
                androidx.compose.foundation.lazy.LazyListState items = (androidx.compose.foundation.lazy.LazyListState) this.items;
                kotlin.jvm.functions.Function1 onItemClick = (kotlin.jvm.functions.Function1) this.onItemClick;
                kotlin.jvm.functions.Function1 onSwipe = (kotlin.jvm.functions.Function1) this.onSwipe;
                kotlin.jvm.functions.Function1 onLoad = (kotlin.jvm.functions.Function1) this.onLoad;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.onClick;
                kotlin.jvm.functions.Function0 onRetry = (kotlin.jvm.functions.Function0) this.onRetry;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                CouponScreenKt.couponList(content, enabled, items, onItemClick, onSwipe, onLoad, onClick, onRetry, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(9));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                ClaimApiState content = (ClaimApiState) this.content;
                ClaimTransferVo items = (ClaimTransferVo) this.items;
                ETicketStatement onItemClick = (ETicketStatement) this.onItemClick;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.onClick;
                kotlin.jvm.functions.Function3 onSwipe = (kotlin.jvm.functions.Function3) this.onSwipe;
                kotlin.jvm.functions.Function0 onRetry = (kotlin.jvm.functions.Function0) this.onRetry;
                androidx.compose.runtime.internal.ComposableLambda onLoad = (androidx.compose.runtime.internal.ComposableLambda) this.onLoad;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                // ClaimDialog takes enabled first, ahead of the content; the remaining slots
                // follow in the order the case-2 constructor takes them.
                ETicketScreenKt.ClaimDialog(this.enabled, content, items, onItemClick, onClick, onSwipe, onRetry, onLoad, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(12582913));
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                String content = (String) this.content;
                boolean enabled = this.enabled;
                String onClick = (String) this.onClick;
                String onRetry = (String) this.onRetry;
                List items = (List) this.items;
                kotlin.jvm.functions.Function1 onSwipe = (kotlin.jvm.functions.Function1) this.onSwipe;
                kotlin.jvm.functions.Function2 onItemClick = (kotlin.jvm.functions.Function2) this.onItemClick;
                kotlin.jvm.functions.Function2 onLoad = (kotlin.jvm.functions.Function2) this.onLoad;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                OrderBlocksKt.productBlock(content, enabled, onClick, onRetry, items, onSwipe, onItemClick, onLoad, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                String content = (String) this.content;
                String items = (String) this.items;
                String onRetry = (String) this.onRetry;
                String onItemClick = (String) this.onItemClick;
                String onSwipe = (String) this.onSwipe;
                kotlin.jvm.functions.Function1 onLoad = (kotlin.jvm.functions.Function1) this.onLoad;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.onClick;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                // orderTopBar takes enabled sixth, after the five Strings.
                OrderBlocksKt.orderTopBar(content, items, onRetry, onItemClick, onSwipe, this.enabled, onLoad, onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                SearchViewModel2 content = (SearchViewModel2) this.content;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.onClick;
                kotlin.jvm.functions.Function1 items = (kotlin.jvm.functions.Function1) this.items;
                boolean enabled = this.enabled;
                String onRetry = (String) this.onRetry;
                String onItemClick = (String) this.onItemClick;
                String onSwipe = (String) this.onSwipe;
                String onLoad = (String) this.onLoad;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                // SearchPage's argument order matches the case-5 constructor, with the four
                // Strings last.
                SearchScreenKt.SearchPage(content, onClick, items, enabled, onRetry, onItemClick, onSwipe, onLoad, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433));
                return kotlin.Unit.INSTANCE;
            }
            // Unlike cases 0 to 5, this branch composes its own content and uses the caller's
            // change mask to decide whether to skip.
            default: {
                String content = (String) this.content;
                WebViewState2 items = (WebViewState2) this.items;
                WebBridge onRetry = (WebBridge) this.onRetry;
                String onItemClick = (String) this.onItemClick;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.onClick;
                androidx.compose.runtime.MutableState onSwipe = (androidx.compose.runtime.MutableState) this.onSwipe;
                WebViewController onLoad = (WebViewController) this.onLoad;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = (Integer) changedArg;
                // Worked bits: a mask of 2 gives (2 & 3) == 2, so shouldCompose is false and the
                // group may be skipped; masks 0, 1 or 3 give true.
                boolean shouldCompose = (changed & 3) != 2;
                // The low bit is passed to shouldExecute as its flags argument alongside
                // shouldCompose.
                int skipFlag = changed & 1;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                // Compose the page only when the restart group is not skipped
                if (composerImpl.shouldExecute(shouldCompose, skipFlag)) {
                    // rememberComposableLambda stores the top bar in the composition under a
                    // constant key, so recompositions reuse the stored lambda; the wrapped
                    // WebViewTopBarLambda captures onClick and the onItemClick String.
                    androidx.compose.runtime.internal.ComposableLambda topBar = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1191873691, true, new WebViewTopBarLambda(0, onClick, onItemClick), composerImpl, 0);
                    // Only the content, the web view state, the WebBridge, enabled and the top bar
                    // come from this object; the other arguments are fixed defaults, and the
                    // trailing integers are constant masks.
                    CommonComposables.WebViewPage(content, items, null, null, false, false, null, onRetry, null, this.enabled, null, topBar, composerImpl, 0, 48, 1404);
                    // Reading the MutableState during composition subscribes this scope, so
                    // setting or clearing the message recomposes it and shows or removes the
                    // dialog.
                    String message = (String) onSwipe.getValue();
                    // Both branches open a replace group, each under its own key, so switching
                    // between no message and a message swaps groups instead of matching one
                    // against the other; the shared endReplaceGroup after the if closes whichever
                    // was opened, so each branch must open exactly one.
                    if (message == null) {
                        composerImpl.startReplaceGroup(1603059815);
                    } else {
                        composerImpl.startReplaceGroup(1603059816);
                        // The close action is rebuilt only when the WebViewController differs from
                        // the one recorded last time, or when nothing has been remembered yet (the
                        // Empty sentinel); otherwise the stored instance is reused, so the
                        // dialog's callback stays the same object across recompositions.
                        boolean controllerChanged = composerImpl.changed(onLoad);
                        Object closeAction = composerImpl.rememberedValue();
                        if (controllerChanged || closeAction == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            closeAction = new WebViewCloseAction(onLoad, onSwipe, 11);
                            composerImpl.updateRememberedValue(closeAction);
                        }
                        // The dialog receives the current message, the remembered close action,
                        // and onClick as its other callback.
                        tw.com.quavazo.app24h.ui.webview.WebPopupsKt.LeaveAppConfirmDialog(message, (kotlin.jvm.functions.Function0) closeAction, onClick, composerImpl, 0);
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    // Skipping keeps the previously composed page and dialog without re-running
                    // any of the calls above.
                    composerImpl.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
