/*
 * Provides two section bodies, chosen by $r8$classId, that read a shared State during composition.
 * Branch 0 reads a list and renders it with BrandList. Any other value reads a NoticeUiState and
 * renders its shippingNotice with NoticeList. Reading the state inside the body makes a new value
 * recompose this group, and the state's value type must match the branch or the cast fails.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import java.util.List;

import tw.com.quavazo.app24h.ui.product.ItemCallbackRouter;
import tw.com.quavazo.app24h.ui.product.notice.NoticeUiState;

public final class AccountSectionContent implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged lambda bodies runs
    public final int $r8$classId;

    /**
     * Accepts a MutableState but stores it as a read-only State, since this class only reads it.
     */
    public AccountSectionContent(kotlin.jvm.functions.Function1 onClick, androidx.compose.runtime.MutableState state, int classId) {
        this.$r8$classId = classId;
        this.onClick = onClick;
        this.state = state;
    }

    public final kotlin.jvm.functions.Function1 onClick;

    public final androidx.compose.runtime.State state;

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        int classId = this.$r8$classId;
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composerParam;
        int changed = (Integer) changedParam;
        switch (classId) {
            case 0:
                {
                    // The body skips only when the two low bits of changed are exactly 2; bit 1
                    // goes to shouldExecute as its flags.
                    boolean paramsChanged = (changed & 3) != 2;
                    int force = changed & 1;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    if (composer.shouldExecute(paramsChanged, force)) {
                        // In this branch the state must hold a List.
                        List features = (List) this.state.getValue();
                        AccountComposables.BrandList(0, composer, this.onClick, features);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    boolean paramsChanged = (changed & 3) != 2;
                    int force = changed & 1;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    if (composer.shouldExecute(paramsChanged, force)) {
                        List notices = ((NoticeUiState) this.state.getValue()).shippingNotice;
                        kotlin.jvm.functions.Function1 onClick = this.onClick;
                        // The click wrapper is rebuilt only on first composition or when onClick
                        // changes, so NoticeList receives a stable callback instance.
                        boolean clickChanged = composer.changed(onClick);
                        Object clickAction = composer.rememberedValue();
                        if (clickChanged || clickAction == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            clickAction = new ItemCallbackRouter(4, onClick);
                            composer.updateRememberedValue(clickAction);
                        }
                        tw.com.quavazo.app24h.ui.product.notice.NoticeListKt.NoticeList((kotlin.jvm.functions.Function1) clickAction,
                                notices, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
