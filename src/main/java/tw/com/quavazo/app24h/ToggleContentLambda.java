/*
 * Compose content callback that shows either the log panel (kind 0) or the log dialog (any other
 * kind), passing each one the expanded flag, the toggle callback and the enabled flag.
 */
package tw.com.quavazo.app24h;

public final class ToggleContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onToggle;
    public final boolean enabled;

    /**
     * Argument order differs from field order: kind is second and onToggle comes before the two
     * booleans, so swapped booleans would still compile.
     */
    public ToggleContentLambda(int changed, int kind, kotlin.jvm.functions.Function0 onToggle, boolean expanded, boolean enabled) {
        this.kind = kind;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int currentKind = kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        switch (currentKind) {
            case 0:
                {
                    // Both branches use the constant 49 for their change flags instead of the
                    // second invoke argument.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                    TestLogKt.LogPanel(expanded, this.onToggle, enabled, composer, flags);
                    break;
                }
            default:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                    TestLogPageKt.showLogDialog(expanded, this.onToggle, enabled, composer, flags);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
