package tw.com.quavazo.app24h.ui.collection;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.O7_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.a8_2;

import h7.a_2;
import h7.l_2;
import h7.p_2;

import tw.com.quavazo.app24h.ui.customer.account.basic.AccountVerifyScreen;

/**
 * caseIndex picks which composable receives content, onAction and label, each with its own
 * constant passed through b_2.y. Case 3 and default call the same function with the same
 * arguments.
 */
public final class CollectionSectionContent implements p_2 {
    public final int caseIndex;
    public final a_2 content;
    public final l_2 onAction;
    public final String label;

    /**
     * This constructor always selects case 2, O7_2.a, whatever flags holds.
     */
    public CollectionSectionContent(a_2 content, l_2 onAction, String label, int flags) {
        this.caseIndex = 2;
        this.content = content;
        this.onAction = onAction;
        this.label = label;
    }

    @Override // h7.p_2
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.caseIndex;
        n_2 composer = (n_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (index) {
            case 0:
                CollectionScreenContent.SectionContent(b_2.y(433), composer, this.content, this.onAction, this.label);
                break;
            case 1:
                AccountVerifyScreen.Content(b_2.y(49), composer, this.content, this.onAction, this.label);
                break;
            case 2:
                O7_2.a(b_2.y(7), composer, this.content, this.onAction, this.label);
                break;
            case 3:
                a8_2.a(b_2.y(49), composer, this.content, this.onAction, this.label);
                break;
            default:
                a8_2.a(b_2.y(49), composer, this.content, this.onAction, this.label);
                break;
        }
        return U6.u.a;
    }

    public CollectionSectionContent(String label, a_2 content, l_2 onAction, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.content = content;
        this.onAction = onAction;
    }
}
