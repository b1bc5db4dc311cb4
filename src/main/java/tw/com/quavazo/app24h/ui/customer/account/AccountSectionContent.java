package tw.com.quavazo.app24h.ui.customer.account;

import java.util.List;

import tw.com.quavazo.app24h.ui.product.ItemCallbackRouter;
import tw.com.quavazo.app24h.ui.product.notice.NoticeUiState;

/**
 * Two content bodies share this class. classId picks one, and the value held in state must match
 * the type that body casts to.
 */
public final class AccountSectionContent implements h7.p_2 {
    // Selects which of the merged lambda bodies runs
    public final int $r8$classId;

    public AccountSectionContent(h7.l_2 onClick, androidx.compose.runtime.e0_2 state, int classId) {
        this.$r8$classId = classId;
        this.onClick = onClick;
        this.state = state;
    }

    public final h7.l_2 onClick;

    public final androidx.compose.runtime.k1_2 state;

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        int classId = this.$r8$classId;
        androidx.compose.runtime.n_2 composerArg = (androidx.compose.runtime.n_2) composerParam;
        int changed = (Integer) changedParam;
        switch (classId) {
            // classId 0 expects state to hold a List of features for the brand list; any other
            // value type fails the cast.
            case 0:
                {
                    boolean paramsChanged = (changed & 3) != 2;
                    int force = changed & 1;
                    androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerArg;
                    if (composer.S(force, paramsChanged)) {
                        List features = (List) this.state.getValue();
                        AccountComposables.BrandList(0, composer, this.onClick, features);
                    } else {
                        composer.V();
                    }
                    return U6.u.a;
                }
            // Every other classId expects a NoticeUiState and shows only its shippingNotice list.
            default:
                {
                    boolean paramsChanged = (changed & 3) != 2;
                    int force = changed & 1;
                    androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerArg;
                    if (composer.S(force, paramsChanged)) {
                        List notices = ((NoticeUiState) this.state.getValue()).shippingNotice;
                        h7.l_2 onClick = this.onClick;
                        // The click wrapper is rebuilt only when onClick differs from the last
                        // pass, so a stable onClick keeps the same ItemCallbackRouter instance.
                        boolean clickChanged = composer.g(onClick);
                        Object clickAction = composer.P();
                        if (clickChanged || clickAction == androidx.compose.runtime.m_2.a) {
                            clickAction = new ItemCallbackRouter(4, onClick);
                            composer.m0(clickAction);
                        }
                        com.google.android.gms.internal.mlkit_vision_object_detection_bundled.Q_2.b(0, composer, (h7.l_2) clickAction,
                                notices);
                    } else {
                        composer.V();
                    }
                    return U6.u.a;
                }
        }
    }
}
