/*
 * Captures a registration-activity value, a flag and two callbacks so that a composable can be
 * called again with the same inputs on recomposition. Invoke receives the Composer and an Integer,
 * adjusts the stored change flags and hands everything to T_2.f. The variant field chooses a
 * switch branch, but both branches make the same call.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.T_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    /**
     * This value selects the switch branch in invoke; any value other than 0 takes the default
     * branch.
     */
    public final int variant;
    public final RegisterActivityVo event;
    public final boolean $content;
    public final Function1 $onValue;
    public final Function0 $onAction;
    public final int $changed;

    public ContentWrapper(RegisterActivityVo registerActivityVo, boolean content, Function1 onValue, Function0 onAction, int changed, int variant) {
        this.variant = variant;
        this.event = registerActivityVo;
        this.$content = content;
        this.$onValue = onValue;
        this.$onAction = onAction;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The lowest bit is set before normalising, so a stored 0 reaches
                // updateChangedFlags as 1.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                T_2.f(this.event, this.$content, this.$onValue, this.$onAction, composer, changed);
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                T_2.f(this.event, this.$content, this.$onValue, this.$onAction, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
