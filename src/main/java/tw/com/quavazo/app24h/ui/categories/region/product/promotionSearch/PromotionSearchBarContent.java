package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import tw.com.quavazo.app24h.CommonActions;
import tw.com.quavazo.app24h.R$string;
import tw.com.quavazo.app24h.ui.search.SearchScreen;

/**
 * Renders the promotion search field. Variant 1 uses the product_coupon label and its own hint.
 * Variant 0 and every other value use the product_activity label and the same hint, and differ
 * only in the QueryInputHandler index (0 versus 3).
 */
public final class PromotionSearchBarContent implements h7.p_2 {
    public final int variant;
    public final h7.l_2 onValueChange;
    public final h7.a_2 onSearch;
    public final androidx.compose.ui.focus.t_2 focusRequester;
    public final androidx.compose.runtime.e0_2 queryState;
    public final h7.p_2 onQuerySubmit;

    public PromotionSearchBarContent(h7.l_2 onValueChange, h7.a_2 onSearch,
            androidx.compose.ui.focus.t_2 focusRequester, androidx.compose.runtime.e0_2 queryState,
            h7.p_2 onQuerySubmit, int variant) {
        this.variant = variant;
        this.onValueChange = onValueChange;
        this.onSearch = onSearch;
        this.focusRequester = focusRequester;
        this.queryState = queryState;
        this.onQuerySubmit = onQuerySubmit;
    }

    // The variants differ in the submit handler index and in the label and hint of the search field.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                    int changed = (Integer) changedArg;
                    // Only the low two bits are tested. For example, changed = 2 or 6 gives false,
                    // while 0, 1 or 3 give true.
                    boolean notSkippable = (changed & 3) != 2;
                    // The lowest bit of changed is passed to S together with notSkippable.
                    int changedBit = changed & 1;
                    androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                    if (composerImpl.S(changedBit, notSkippable)) {
                        androidx.compose.ui.text.input.z_2 query =
                                (androidx.compose.ui.text.input.z_2) queryState.getValue();
                        Object submitHandler = composerImpl.P();
                        androidx.compose.runtime.W_2 emptyValue = androidx.compose.runtime.m_2.a;
                        // The handler is built only when P() returns the sentinel. Otherwise the
                        // object from P() is cast to h7.q_2 as is, so whatever is stored with m0
                        // in this position must be of that type. A later run that gets an object
                        // back does not rebuild it, so a new onQuerySubmit is not picked up.
                        if (submitHandler == emptyValue) {
                            submitHandler = new QueryInputHandler(0, onQuerySubmit);
                            composerImpl.m0(submitHandler);
                        }
                        h7.q_2 onSubmit = (h7.q_2) submitHandler;
                        Object commonAction = composerImpl.P();
                        if (commonAction == emptyValue) {
                            // CommonActions(3) captures nothing from this instance, so the
                            // sentinel is its only rebuild condition.
                            commonAction = new CommonActions(3);
                            composerImpl.m0(commonAction);
                        }
                        h7.a_2 action = (h7.a_2) commonAction;
                        String label = T2.g_2.m(composerImpl, R$string.product_activity);
                        // The three trailing ints are identical in all branches. A change to the
                        // SearchTextField parameter list has to be carried into every branch.
                        SearchScreen.SearchTextField(query, onValueChange, onSearch, onSubmit, null, null, action, null,
                                "", label, focusRequester,
                                "\u5728\u6b64\u6d3b\u52d5\u9928\u5167\u641c\u5c0b", false, null, null, composerImpl,
                                102239664, 438, 24752);
                    } else {
                        composerImpl.V();
                    }
                    return U6.u.a;
                }
            case 1:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                    int changed = (Integer) changedArg;
                    boolean notSkippable = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                    if (composerImpl.S(changedBit, notSkippable)) {
                        androidx.compose.ui.text.input.z_2 query =
                                (androidx.compose.ui.text.input.z_2) queryState.getValue();
                        Object submitHandler = composerImpl.P();
                        androidx.compose.runtime.W_2 emptyValue = androidx.compose.runtime.m_2.a;
                        if (submitHandler == emptyValue) {
                            submitHandler = new QueryInputHandler(1, onQuerySubmit);
                            composerImpl.m0(submitHandler);
                        }
                        h7.q_2 onSubmit = (h7.q_2) submitHandler;
                        Object commonAction = composerImpl.P();
                        if (commonAction == emptyValue) {
                            commonAction = new CommonActions(3);
                            composerImpl.m0(commonAction);
                        }
                        h7.a_2 action = (h7.a_2) commonAction;
                        String label = T2.g_2.m(composerImpl, R$string.product_coupon);
                        SearchScreen.SearchTextField(query, onValueChange, onSearch, onSubmit, null, null, action, null,
                                "", label, focusRequester,
                                "\u50c5\u9650\u641c\u5c0b\u8a72\u6298\u50f9\u5238\u9069\u7528\u5546\u54c1", false, null,
                                null, composerImpl, 102239664, 438, 24752);
                    } else {
                        composerImpl.V();
                    }
                    return U6.u.a;
                }
            // This branch covers variant 2 and any other value, negative ones included, and uses
            // handler index 3.
            default:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                    int changed = (Integer) changedArg;
                    boolean notSkippable = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                    if (composerImpl.S(changedBit, notSkippable)) {
                        androidx.compose.ui.text.input.z_2 query =
                                (androidx.compose.ui.text.input.z_2) queryState.getValue();
                        Object submitHandler = composerImpl.P();
                        androidx.compose.runtime.W_2 emptyValue = androidx.compose.runtime.m_2.a;
                        if (submitHandler == emptyValue) {
                            submitHandler = new QueryInputHandler(3, onQuerySubmit);
                            composerImpl.m0(submitHandler);
                        }
                        h7.q_2 onSubmit = (h7.q_2) submitHandler;
                        Object commonAction = composerImpl.P();
                        if (commonAction == emptyValue) {
                            commonAction = new CommonActions(3);
                            composerImpl.m0(commonAction);
                        }
                        h7.a_2 action = (h7.a_2) commonAction;
                        String label = T2.g_2.m(composerImpl, R$string.product_activity);
                        SearchScreen.SearchTextField(query, onValueChange, onSearch, onSubmit, null, null, action, null,
                                "", label, focusRequester,
                                "\u5728\u6b64\u6d3b\u52d5\u9928\u5167\u641c\u5c0b", false, null, null, composerImpl,
                                102239664, 438, 24752);
                    } else {
                        composerImpl.V();
                    }
                    return U6.u.a;
                }
        }
    }
}
