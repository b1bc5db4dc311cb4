/*
 * A two-argument Compose callback that calls TagChip with the stored title, timestamp and
 * subtitle. It also passes a fixed mask of 385 run through updateChangedFlags, with the stored
 * flags as a separate final argument.
 */
package tw.com.quavazo.app24h.ui.customer.order;

public final class OrderTitledLambda implements kotlin.jvm.functions.Function2 {
    public final int flags;

    public final String subtitle;

    public final String title;

    public final long timestamp;

    public OrderTitledLambda(String title, long timestamp, String subtitle, int changed, int flags) {
        this.title = title;
        this.timestamp = timestamp;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
        // flags goes through as is, unlike the mask before it, which is recomputed from the
        // constant on every call.
        OrderBlocksKt.TagChip(title, timestamp, subtitle, composer, updateChangedFlags, flags);
        return kotlin.Unit.INSTANCE;
    }
}
