/*
 * Holds the seven arguments for CommonComposables.ItemRow and replays that call each time it is
 * invoked with a Composer, so the row can be recomposed later from the captured values. The
 * constructor stores every argument except its final int. invoke casts its first argument to
 * Composer, unboxes the second as an Integer, renders the row and returns Unit.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BannerContent implements Function2 {
    public final TabItemVo config;
    public final Function1 onAction;
    public final boolean enabled;
    public final boolean selected;
    public final long timeoutMillis;
    public final long delayMillis;
    public final String message;

    public BannerContent(TabItemVo config, Function1 onAction, boolean enabled, boolean selected, long timeoutMillis, long delayMillis, String message, int changed) {
        this.config = config;
        this.onAction = onAction;
        this.enabled = enabled;
        this.selected = selected;
        this.timeoutMillis = timeoutMillis;
        this.delayMillis = delayMillis;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer)composerObject;
        ((Integer)changed).intValue();
        // The flags given to ItemRow come from a fixed constant passed through updateChangedFlags,
        // not from the changed argument.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196609);
        CommonComposables.ItemRow(this.config, this.onAction, this.enabled, this.selected, this.timeoutMillis, this.delayMillis, this.message, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
