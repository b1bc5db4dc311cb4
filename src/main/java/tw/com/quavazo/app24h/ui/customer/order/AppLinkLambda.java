package tw.com.quavazo.app24h.ui.customer.order;

public final class AppLinkLambda implements h7.a_2 {
    public final int kind;

    public final C0.i_2 state;

    public final androidx.compose.runtime.e0_2 text;

    /**
     * The first argument is stored as state and the second as text. Kind 0 looks for "apple", and
     * any other value looks for "link".
     */
    public AppLinkLambda(C0.i_2 ruleContent, androidx.compose.runtime.e0_2 state2, int kind) {
        this.kind = kind;
        this.state = ruleContent;
        text = state2;
    }

    // Stores the first annotation tagged "apple" (kind 0) or "link" into the state, if present.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                C0.i_2 state = this.state;
                // The range passed runs from 0 to state.b.length(). With no match, the stored
                // value is left as it was, not cleared.
                C0.g_2 match = (C0.g_2) kotlin.collections.p_2.S(state.b(0, "apple", state.b.length()));
                if (match != null) {
                    String fallbackLink = (String) match.a;
                    this.text.setValue(fallbackLink);
                }
                return U6.u.a;
            }
            default: {
                C0.i_2 state2 = this.state;
                C0.g_2 match2 = (C0.g_2) kotlin.collections.p_2.S(state2.b(0, "link", state2.b.length()));
                if (match2 != null) {
                    String fallbackLink2 = (String) match2.a;
                    this.text.setValue(fallbackLink2);
                }
                return U6.u.a;
            }
        }
    }
}
