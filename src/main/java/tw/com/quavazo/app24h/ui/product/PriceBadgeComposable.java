/*
 * Holds the arguments of one PriceBadge call so the Compose runtime can replay it. invoke takes
 * the Composer and an Integer and passes the stored spec, modifier and onClick to
 * ComposeStateHelper.PriceBadge.
 */
package tw.com.quavazo.app24h.ui.product;

public final class PriceBadgeComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final SpecInfoVo spec;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function1 onClick;

    /**
     * The changed argument is accepted but not kept; invoke always derives its flags from the
     * constant 1.
     */
    public PriceBadgeComposable(SpecInfoVo spec, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function1 onClick, int changed, int variant) {
        this.variant = variant;
        this.spec = spec;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Both branches make the same call, so variant has no effect on the output.
        switch (variant) {
            case 0: {
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeStateHelper.PriceBadge(this.spec, this.modifier, this.onClick, composer, flags);
                break;
            }
            default: {
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeStateHelper.PriceBadge(this.spec, this.modifier, this.onClick, composer, flags);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
