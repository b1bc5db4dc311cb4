/*
 * Draws the search field for the promotion search screen as a Compose content lambda that takes a
 * Composer and change flags. On each run it reads the current TextFieldValue from the shared query
 * state. It keeps a QueryInputHandler built around onQuerySubmit and a CommonActions(3) action in
 * the composer's remembered slots, and loads a label string resource. It then passes these, the
 * focus requester and a hint literal to SearchScreen.SearchTextField. When the composer reports
 * nothing to redo, it skips the group and leaves the remembered slots as they are.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import tw.com.quavazo.app24h.CommonActions;
import tw.com.quavazo.app24h.R;
import tw.com.quavazo.app24h.ui.search.SearchScreen;

public final class PromotionSearchBarContent implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the label resource, hint literal and handler index used in invoke; every value above
     * 1 takes the default branch.
     */
    public final int variant;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function0 onSearch;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    /**
     * Expected to hold a TextFieldValue; this class only reads it, so it never writes the text
     * back itself.
     */
    public final androidx.compose.runtime.MutableState queryState;
    /**
     * Captured only when the handler is first created; no change check guards that slot, so the
     * remembered handler keeps the first onQuerySubmit it received.
     */
    public final kotlin.jvm.functions.Function2 onQuerySubmit;

    public PromotionSearchBarContent(kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 onSearch,
            androidx.compose.ui.focus.FocusRequester focusRequester, androidx.compose.runtime.MutableState queryState,
            kotlin.jvm.functions.Function2 onQuerySubmit, int variant) {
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
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // The low two bits equal to 2 mark the call as unchanged. For example, changed
                    // = 2 gives false and lets the body be skipped, while changed = 0 or 1 gives
                    // true.
                    boolean notSkippable = (changed & 3) != 2;
                    // The lowest bit is forwarded with the skip hint so the composer can decide
                    // whether to run the body.
                    int changedBit = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.shouldExecute(notSkippable, changedBit)) {
                        androidx.compose.ui.text.input.TextFieldValue query =
                                (androidx.compose.ui.text.input.TextFieldValue) queryState.getValue();
                        // Remembered slots are read by position, so the handler slot must always
                        // be read before the action slot; reordering these reads would hand each
                        // one the other's object.
                        Object submitHandler = composerImpl.rememberedValue();
                        // The composer's Empty sentinel marks a slot never written, so the objects
                        // are built only on first composition.
                        Object emptyValue = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (submitHandler == emptyValue) {
                            // Variant 0 gets handler index 0.
                            submitHandler = new QueryInputHandler(0, onQuerySubmit);
                            composerImpl.updateRememberedValue(submitHandler);
                        }
                        kotlin.jvm.functions.Function3 onSubmit = (kotlin.jvm.functions.Function3) submitHandler;
                        Object commonAction = composerImpl.rememberedValue();
                        if (commonAction == emptyValue) {
                            // Built once per composition position and then reused; no key is
                            // checked, so it is never rebuilt.
                            commonAction = new CommonActions(3);
                            composerImpl.updateRememberedValue(commonAction);
                        }
                        kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) commonAction;
                        // Resolved through the composer so the label follows the current
                        // resources.
                        String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.product_activity, composerImpl, 0);
                        // The empty string fills one text argument; the label and the hint literal
                        // are passed after it, and the nulls and false fill positions this bar
                        // leaves unset.
                        SearchScreen.SearchTextField(query, onValueChange, onSearch, onSubmit, null, null, action, null,
                                "", label, focusRequester,
                                "\u5728\u6b64\u6d3b\u52d5\u9928\u5167\u641c\u5c0b", false, null, null, composerImpl,
                                102239664, 438, 24752);
                    } else {
                        // Skipping still advances past this group's slots, which keeps later
                        // remembered reads aligned.
                        composerImpl.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean notSkippable = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.shouldExecute(notSkippable, changedBit)) {
                        androidx.compose.ui.text.input.TextFieldValue query =
                                (androidx.compose.ui.text.input.TextFieldValue) queryState.getValue();
                        Object submitHandler = composerImpl.rememberedValue();
                        Object emptyValue = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (submitHandler == emptyValue) {
                            // Variant 1 gets handler index 1 and, below, a different label
                            // resource and hint literal.
                            submitHandler = new QueryInputHandler(1, onQuerySubmit);
                            composerImpl.updateRememberedValue(submitHandler);
                        }
                        kotlin.jvm.functions.Function3 onSubmit = (kotlin.jvm.functions.Function3) submitHandler;
                        Object commonAction = composerImpl.rememberedValue();
                        if (commonAction == emptyValue) {
                            commonAction = new CommonActions(3);
                            composerImpl.updateRememberedValue(commonAction);
                        }
                        kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) commonAction;
                        String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.product_coupon, composerImpl, 0);
                        SearchScreen.SearchTextField(query, onValueChange, onSearch, onSubmit, null, null, action, null,
                                "", label, focusRequester,
                                "\u50c5\u9650\u641c\u5c0b\u8a72\u6298\u50f9\u5238\u9069\u7528\u5546\u54c1", false, null,
                                null, composerImpl, 102239664, 438, 24752);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean notSkippable = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.shouldExecute(notSkippable, changedBit)) {
                        androidx.compose.ui.text.input.TextFieldValue query =
                                (androidx.compose.ui.text.input.TextFieldValue) queryState.getValue();
                        Object submitHandler = composerImpl.rememberedValue();
                        Object emptyValue = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (submitHandler == emptyValue) {
                            // The default passes the constant 3 rather than the variant, so
                            // variant 2 and every higher value share handler index 3.
                            submitHandler = new QueryInputHandler(3, onQuerySubmit);
                            composerImpl.updateRememberedValue(submitHandler);
                        }
                        kotlin.jvm.functions.Function3 onSubmit = (kotlin.jvm.functions.Function3) submitHandler;
                        Object commonAction = composerImpl.rememberedValue();
                        if (commonAction == emptyValue) {
                            commonAction = new CommonActions(3);
                            composerImpl.updateRememberedValue(commonAction);
                        }
                        kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) commonAction;
                        // Same label resource and hint literal as variant 0; the two differ only
                        // in the handler index.
                        String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.product_activity, composerImpl, 0);
                        SearchScreen.SearchTextField(query, onValueChange, onSearch, onSubmit, null, null, action, null,
                                "", label, focusRequester,
                                "\u5728\u6b64\u6d3b\u52d5\u9928\u5167\u641c\u5c0b", false, null, null, composerImpl,
                                102239664, 438, 24752);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
