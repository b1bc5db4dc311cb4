/*
 * Calls one of two composables again with the arguments captured when it was built. It is used as
 * a (Composer, Integer) function. The first constructor sets kind 0, which leads to
 * RegionScreenKt.RegionHeader; the second sets kind 1, which leads to
 * ProductNotFoundKt.NotFoundScreen. The two shapes share the same fields, so extra, enabled and
 * content mean different things depending on kind. invoke casts extra according to kind and passes
 * defaultBits through unchanged. It also derives the changed flags from the stored value instead
 * of the incoming one.
 */
package tw.com.quavazo.app24h.ui.categories.region;




import tw.com.quavazo.app24h.ui.product.notFound.ProductNotFoundKt;

// Recomposition lambda for the region header or the not-found screen, chosen by kind.
public final class RegionContentWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean selected;
    public final kotlin.jvm.functions.Function0 content;
    /**
     * Holds a Function0 confirm handler for kind 0 and a String message for kind 1. The cast in
     * invoke is only valid when kind matches the constructor that filled this field.
     */
    public final Object extra;
    public final boolean enabled;
    public final int changed;
    public final int defaultBits;

    public RegionContentWrapper(androidx.compose.ui.Modifier modifier, boolean selected, kotlin.jvm.functions.Function0 content2, kotlin.jvm.functions.Function0 extra, boolean enabled, int changed, int defaultBits) {
        this.kind = 0;
        this.modifier = modifier;
        this.selected = selected;
        this.content = content2;
        this.extra = extra;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    /**
     * Arguments are stored out of parameter order: message goes to extra, data to enabled and
     * onLogin to content.
     */
    public RegionContentWrapper(androidx.compose.ui.Modifier modifier, boolean selected, String message, boolean data, kotlin.jvm.functions.Function0 onLogin, int changed, int defaultBits) {
        this.kind = 1;
        this.modifier = modifier;
        this.selected = selected;
        this.extra = message;
        this.enabled = data;
        this.content = onLogin;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function0 onConfirm = (kotlin.jvm.functions.Function0) this.extra;
                androidx.compose.runtime.Composer headerComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) flags).getClass();
                // ORs bit 1 into the captured flags before updateChangedFlags. For example, a
                // stored changed of 6 becomes 7.
                int headerFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RegionScreenKt.RegionHeader(this.modifier, this.selected, this.content, onConfirm, this.enabled, headerComposer, headerFlags, this.defaultBits);
                break;
            default:
                String message = (String) this.extra;
                androidx.compose.runtime.Composer notFoundComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) flags).getClass();
                int notFoundFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProductNotFoundKt.NotFoundScreen(this.modifier, this.selected, message, this.enabled, this.content, notFoundComposer, notFoundFlags, this.defaultBits);
        }

        return kotlin.Unit.INSTANCE;
    }
}
