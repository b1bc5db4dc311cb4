/*
 * Captures the arguments of a text-box composable call and replays them on invoke. kind 0 calls
 * CommonComposables.clickableTextBox, and any other kind calls CommonComposables.HintText with
 * exactly the same arguments, so the two composables must share one parameter order. Each invoke
 * uses the Composer passed to it.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo;

public final class DualStateLambda implements Function2 {
    /**
     * Only 0 is special. The constructor stores k as given, so 1, 5 or -1 all lead to HintText.
     */
    public final int kind;
    public final boolean enabled;
    public final String label;
    public final androidx.compose.ui.text.TextStyle options;
    public final String subtitle;
    public final androidx.compose.ui.unit.Dp state;
    public final float weight;
    public final AnalyticsEventVo event;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Integer flag words handed back to the composable as its last two arguments; they are not UI
     * values.
     */
    public final int flagsA;
    public final int flagsB;

    /**
     * Arguments map one-to-one onto fields by position. Only k, the last argument, becomes kind,
     * so a new parameter must go before it.
     */
    public DualStateLambda(boolean isSelected, String title, androidx.compose.ui.text.TextStyle content, String subtitle, androidx.compose.ui.unit.Dp textWithParams, float f, AnalyticsEventVo analyticsEventVo, kotlin.jvm.functions.Function0 onClick, int i, int i2, int k) {
        this.kind = k;
        this.enabled = isSelected;
        this.label = title;
        this.options = content;
        this.subtitle = subtitle;
        this.state = textWithParams;
        this.weight = f;
        this.event = analyticsEventVo;
        this.onClick = onClick;
        this.flagsA = i;
        this.flagsB = i2;
    }

    /**
     * The second argument must be a non-null Integer and is ignored. flagsA gets bit 0 before
     * updateChangedFlags; flagsB is passed as stored.
     */
    @Override
    public Object invoke(Object composer, Object i) {
        switch(this.kind) {
            case 0:
                Composer composerBase = (Composer) composer;
                ((Integer) i).intValue();
                // Example: flagsA 4 becomes 5 before updateChangedFlags, while 5 already has bit 0
                // set and stays 5.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
                CommonComposables.clickableTextBox(this.enabled, this.label, this.options, this.subtitle, this.state,
                        this.weight, this.event,
                        this.onClick,
                        composerBase, changed, this.flagsB);
                break;
            default:
                Composer composerBase1 = (Composer) composer;
                ((Integer) i).intValue();
                int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
                CommonComposables.HintText(this.enabled, this.label, this.options, this.subtitle, this.state,
                        this.weight, this.event,
                        this.onClick,
                        composerBase1, changed1, this.flagsB);
        }

        return Unit.INSTANCE;
    }
}
