package tw.com.quavazo.app24h;

/**
 * Kind 0 draws the log panel and any other kind draws the log dialog. Both get the same expanded,
 * onToggle and enabled values and flags built from 49. The changed argument is not kept.
 */
public final class ToggleContentLambda implements h7.p_2 {
    public final int kind;
    public final boolean expanded;
    public final h7.a_2 onToggle;
    public final boolean enabled;

    public ToggleContentLambda(int changed, int kind, h7.a_2 onToggle, boolean expanded, boolean enabled) {
        this.kind = kind;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int currentKind = kind;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        switch (currentKind) {
            case 0:
                {
                    int flags = androidx.compose.runtime.b_2.y(49);
                    TestLogKt.LogPanel(expanded, this.onToggle, enabled, composer, flags);
                    break;
                }
            default:
                {
                    int flags = androidx.compose.runtime.b_2.y(49);
                    TestLogPageKt.showLogDialog(expanded, this.onToggle, enabled, composer, flags);
                    break;
                }
        }
        return U6.u.a;
    }
}
