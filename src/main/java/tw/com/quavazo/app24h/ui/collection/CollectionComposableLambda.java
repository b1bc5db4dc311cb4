package tw.com.quavazo.app24h.ui.collection;

import java.util.List;

import androidx.compose.foundation.lazy.B_2;
import androidx.compose.runtime.b_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;
import androidx.paging.compose.e_2;

import h7.a_2;
import h7.l_2;
import h7.p_2;
import h7.q_2;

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

/**
 * One class backs seven composable calls. Each constructor fixes caseIndex, and invoke casts the
 * Object fields back to that constructor's parameter types. A field's name therefore does not tell
 * its type: onClick is a String in case 3 and an a_2 in case 0. Values set up for one case but
 * read by another throw ClassCastException.
 */
public final class CollectionComposableLambda implements p_2 {
    public final int caseIndex;
    public final Object content;
    public final boolean enabled;
    public final Object items;
    public final Object onClick;
    public final Object onItemClick;
    public final Object onLoad;
    public final Object onRetry;
    public final Object onSwipe;

    /**
     * Case 3, OrderBlocksKt.productBlock.
     */
    public CollectionComposableLambda(String content, boolean enabled, String onClick, String onRetry, List items, l_2 onSwipe, p_2 onItemClick, p_2 onLoad, int flags) {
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
     * Case 1, CouponScreenKt.couponList.
     */
    public CollectionComposableLambda(e_2 content, boolean enabled, B_2 items, l_2 onItemClick, l_2 onSwipe, l_2 onLoad, a_2 onClick, a_2 onRetry, int flags) {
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
     * Case 2, ETicketScreenKt.ClaimDialog.
     */
    public CollectionComposableLambda(boolean enabled, ClaimApiState content, ClaimTransferVo items, ETicketStatement onItemClick, a_2 onClick, q_2 onSwipe, a_2 onRetry, k0.a_2 onLoad, int flags) {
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
     * Case 5, SearchScreenKt.SearchPage.
     */
    public CollectionComposableLambda(SearchViewModel2 content, a_2 onClick, l_2 items, boolean enabled, String onRetry, String onItemClick, String onSwipe, String onLoad, int flags) {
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
     * Case 0, CollectionScreenContent.SpecialSaleCardList.
     */
    public CollectionComposableLambda(SpecialSaleVo content, List items, boolean enabled, a_2 onClick, p_2 onItemClick, q_2 onSwipe, q_2 onLoad, a_2 onRetry, int flags) {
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
     * Case 4, OrderBlocksKt.orderTopBar.
     */
    public CollectionComposableLambda(String content, String items, String onRetry, String onItemClick, String onSwipe, boolean enabled, l_2 onLoad, a_2 onClick, int flags) {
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
     * Case 6 is handled by the default branch, which also takes any caseIndex outside 0 to 5. This
     * is the only constructor without a flags parameter.
     */
    public CollectionComposableLambda(String content, WebViewState2 items, WebBridge onRetry, boolean enabled, String onItemClick, a_2 onClick, e0_2 onSwipe, WebViewController onLoad) {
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

    @Override // h7.p_2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0: {
                SpecialSaleVo content = (SpecialSaleVo) this.content;
                List items = (List) this.items;
                a_2 onClick = (a_2) this.onClick;
                p_2 onItemClick = (p_2) this.onItemClick;
                q_2 onSwipe = (q_2) this.onSwipe;
                q_2 onLoad = (q_2) this.onLoad;
                a_2 onRetry = (a_2) this.onRetry;
                n_2 composer = (n_2) composerArg;
                ((Integer) changedArg).getClass();
                CollectionScreenContent.SpecialSaleCardList(content, items, this.enabled, onClick, onItemClick, onSwipe, onLoad, onRetry, composer, b_2.y(1));
                return U6.u.a;
            }
            case 1: {
                e_2 content = (e_2) this.content;
                boolean enabled = this.enabled;
                B_2 items = (B_2) this.items;
                l_2 onItemClick = (l_2) this.onItemClick;
                l_2 onSwipe = (l_2) this.onSwipe;
                l_2 onLoad = (l_2) this.onLoad;
                a_2 onClick = (a_2) this.onClick;
                a_2 onRetry = (a_2) this.onRetry;
                n_2 composer = (n_2) composerArg;
                ((Integer) changedArg).getClass();
                CouponScreenKt.couponList(content, enabled, items, onItemClick, onSwipe, onLoad, onClick, onRetry, composer, b_2.y(9));
                return U6.u.a;
            }
            case 2: {
                ClaimApiState content = (ClaimApiState) this.content;
                ClaimTransferVo items = (ClaimTransferVo) this.items;
                ETicketStatement onItemClick = (ETicketStatement) this.onItemClick;
                a_2 onClick = (a_2) this.onClick;
                q_2 onSwipe = (q_2) this.onSwipe;
                a_2 onRetry = (a_2) this.onRetry;
                k0.a_2 onLoad = (k0.a_2) this.onLoad;
                n_2 composer = (n_2) composerArg;
                ((Integer) changedArg).getClass();
                // Unlike the other cases, enabled comes first here, ahead of content.
                ETicketScreenKt.ClaimDialog(this.enabled, content, items, onItemClick, onClick, onSwipe, onRetry, onLoad, composer, b_2.y(12582913));
                return U6.u.a;
            }
            case 3: {
                String content = (String) this.content;
                boolean enabled = this.enabled;
                String onClick = (String) this.onClick;
                String onRetry = (String) this.onRetry;
                List items = (List) this.items;
                l_2 onSwipe = (l_2) this.onSwipe;
                p_2 onItemClick = (p_2) this.onItemClick;
                p_2 onLoad = (p_2) this.onLoad;
                n_2 composer = (n_2) composerArg;
                ((Integer) changedArg).getClass();
                OrderBlocksKt.productBlock(content, enabled, onClick, onRetry, items, onSwipe, onItemClick, onLoad, composer, b_2.y(1));
                return U6.u.a;
            }
            case 4: {
                String content = (String) this.content;
                String items = (String) this.items;
                String onRetry = (String) this.onRetry;
                String onItemClick = (String) this.onItemClick;
                String onSwipe = (String) this.onSwipe;
                l_2 onLoad = (l_2) this.onLoad;
                a_2 onClick = (a_2) this.onClick;
                n_2 composer = (n_2) composerArg;
                ((Integer) changedArg).getClass();
                OrderBlocksKt.orderTopBar(content, items, onRetry, onItemClick, onSwipe, this.enabled, onLoad, onClick, composer, b_2.y(1));
                return U6.u.a;
            }
            case 5: {
                SearchViewModel2 content = (SearchViewModel2) this.content;
                a_2 onClick = (a_2) this.onClick;
                l_2 items = (l_2) this.items;
                boolean enabled = this.enabled;
                String onRetry = (String) this.onRetry;
                String onItemClick = (String) this.onItemClick;
                String onSwipe = (String) this.onSwipe;
                String onLoad = (String) this.onLoad;
                n_2 composer = (n_2) composerArg;
                ((Integer) changedArg).getClass();
                SearchScreenKt.SearchPage(content, onClick, items, enabled, onRetry, onItemClick, onSwipe, onLoad, composer, b_2.y(433));
                return U6.u.a;
            }
            default: {
                String content = (String) this.content;
                WebViewState2 items = (WebViewState2) this.items;
                WebBridge onRetry = (WebBridge) this.onRetry;
                String onItemClick = (String) this.onItemClick;
                a_2 onClick = (a_2) this.onClick;
                e0_2 onSwipe = (e0_2) this.onSwipe;
                WebViewController onLoad = (WebViewController) this.onLoad;
                n_2 composer = (n_2) composerArg;
                // Unboxing throws NullPointerException if changedArg is null.
                int changed = (Integer) changedArg;
                // Only the low two bits matter. changed 2 gives shouldCompose false, while 0, 1 or
                // 3 give true. skipFlag is bit 0 alone, so changed 3 gives skipFlag 1.
                boolean shouldCompose = (changed & 3) != 2;
                int skipFlag = changed & 1;
                s_2 composerImpl = (s_2) composer;
                // Compose the page only when the restart group is not skipped
                if (composerImpl.S(skipFlag, shouldCompose)) {
                    // The top bar is built through k0.b_2.e with a fixed key and gets onClick and
                    // onItemClick.
                    k0.a_2 topBar = k0.b_2.e(1191873691, new WebViewTopBarLambda(0, onClick, onItemClick), composerImpl);
                    CommonComposables.WebViewPage(content, items, null, null, false, false, null, onRetry, null, this.enabled, null, topBar, composerImpl, 0, 48, 1404);
                    // onSwipe supplies the message, and the W_2.b call below runs only when it is
                    // non-null.
                    String message = (String) onSwipe.getValue();
                    // The null and non-null branches call b0 with different keys, and q(false)
                    // below follows either. A new branch here needs its own key.
                    if (message == null) {
                        composerImpl.b0(1603059815);
                    } else {
                        composerImpl.b0(1603059816);
                        // The close action is rebuilt only when g reports onLoad changed or P
                        // returns m_2.a. A rebuilt action is stored with m0; otherwise the stored
                        // one is reused.
                        boolean controllerChanged = composerImpl.g(onLoad);
                        Object closeAction = composerImpl.P();
                        if (controllerChanged || closeAction == m_2.a) {
                            // The close action captures onLoad and onSwipe.
                            closeAction = new WebViewCloseAction(onLoad, onSwipe, 11);
                            composerImpl.m0(closeAction);
                        }
                        com.google.android.gms.internal.mlkit_vision_object_detection_bundled.W_2.b(message, (a_2) closeAction, onClick, composerImpl, 0);
                    }
                    composerImpl.q(false);
                } else {
                    // On this path none of the page, top bar or message runs for this call.
                    composerImpl.V();
                }
                return U6.u.a;
            }
        }
    }
}
