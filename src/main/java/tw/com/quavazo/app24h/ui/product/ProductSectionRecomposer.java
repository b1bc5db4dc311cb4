/*
 * Saves the full argument set of a ProductMediaSection call and repeats that call whenever invoked
 * with a composer. The set covers the playback flags, media Uri, aspect ratio, start position,
 * callbacks, control visibility and a composable content lambda. Both variant paths issue the
 * identical call, so the selector does not affect what is drawn. The stored changed and defaults
 * values are reused each time, so every redraw sees the same flags.
 */
package tw.com.quavazo.app24h.ui.product;

import android.net.Uri;
import androidx.compose.runtime.Composer;

public final class ProductSectionRecomposer implements kotlin.jvm.functions.Function2 {

    public final int variant;
    public final boolean autoPlay;
    public final Uri uri;
    public final float aspectRatio;
    /**
     * Kept as a long and forwarded without conversion.
     */
    public final long startPosition;
    public final boolean muted;
    public final kotlin.jvm.functions.Function2 onPositionChange;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onClose;
    public final boolean showControls;
    /**
     * The same content lambda object is forwarded on every invoke.
     */
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int changed;
    public final int defaults;

    public ProductSectionRecomposer(boolean autoPlay, Uri uri, float aspectRatio, long startPosition, boolean muted, kotlin.jvm.functions.Function2 onPositionChange, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onClose, boolean showControls, androidx.compose.runtime.internal.ComposableLambda content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.autoPlay = autoPlay;
        this.uri = uri;
        this.aspectRatio = aspectRatio;
        this.startPosition = startPosition;
        this.muted = muted;
        this.onPositionChange = onPositionChange;
        this.onClick = onClick;
        this.onClose = onClose;
        this.showControls = showControls;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * changedFlags must be a boxed Integer or the unboxing cast fails before either path runs.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                return this.recompose((Composer) composer, ((Integer) changedFlags).intValue());
            default:
                return this.recomposeOther((Composer) composer, ((Integer) changedFlags).intValue());
        }
    }

    private Object recompose(Composer composer, int changedFlags) {
        // The stored changed value ORed with 1 goes to updateChangedFlags, so 12 becomes 13;
        // defaults passes through unchanged.
        ProductComposables.ProductMediaSection(this.autoPlay, this.uri, this.aspectRatio, this.startPosition, this.muted, this.onPositionChange, this.onClick, this.onClose, this.showControls, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }

    private Object recomposeOther(Composer composer, int changedFlags) {
        ProductComposables.ProductMediaSection(this.autoPlay, this.uri, this.aspectRatio, this.startPosition, this.muted, this.onPositionChange, this.onClick, this.onClose, this.showControls, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
