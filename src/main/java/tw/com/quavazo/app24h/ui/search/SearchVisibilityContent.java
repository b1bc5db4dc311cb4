/*
 * Repeats a SearchScreenKt.LoadingOverlay call with the stored visible value, ignoring the changed
 * argument passed to invoke.
 */
package tw.com.quavazo.app24h.ui.search;

public final class SearchVisibilityContent implements kotlin.jvm.functions.Function2 {
    public final boolean visible;
    public final int flags;
    public Object invoke( Object composer,  Object changed) {
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SearchScreenKt.LoadingOverlay(this.visible, (androidx.compose.runtime.Composer)composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
    /**
     * The parameter order puts flags before visible, the reverse of the field order.
     */
    public SearchVisibilityContent(int flags, boolean visible) {
        this.visible = visible;
        this.flags = flags;
    }
}
