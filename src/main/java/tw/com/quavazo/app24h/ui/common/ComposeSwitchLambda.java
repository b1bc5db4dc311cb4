/*
 * Stores a Modifier, a no-argument callback and a kind code, and when invoked with a Composer
 * calls one of five button composables with them, chosen by kind. kinds 0 to 3 each pick a
 * distinct composable, and every other value falls through to viewEnvironmentButton. The second
 * invoke argument is unboxed but not used, and every path returns Unit.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import tw.com.quavazo.app24h.ui.customer.CustomerScreens;
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBlocks;
import tw.com.quavazo.app24h.ui.product.ProductComposables;
import tw.com.quavazo.app24h.ui.testlog.TestLogScreenKt;

public final class ComposeSwitchLambda implements Function2 {
    /**
     * Selects the composable that invoke calls. It is set from the first constructor's last
     * argument, or fixed to 4 by the second constructor.
     */
    public final int kind;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 content;

    /**
     * The int a is ignored and flags becomes kind, so flags 2 makes invoke call
     * RoadSignBlocks.WatchMoreButton.
     */
    public ComposeSwitchLambda(androidx.compose.ui.Modifier modifierChain, kotlin.jvm.functions.Function0 content, int a, int flags) {
        this.kind = flags;
        this.modifier = modifierChain;
        this.content = content;
    }

    // viewEnvironmentButton
    public ComposeSwitchLambda(kotlin.jvm.functions.Function0 actionTagged, androidx.compose.ui.Modifier modifierChain, int a) {
        this.kind = 4;
        this.content = actionTagged;
        this.modifier = modifierChain;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        int kindValue = this.kind;
        Composer composer2 = (Composer) composer;
        ((Integer) i).intValue();
        // Every branch passes modifier and content in the same order. Only case 3 feeds 7 rather
        // than 1 into updateChangedFlags.
        switch (kindValue) {
            case 0:
                CommonComposables.drawWatchMoreRow(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer2, this.modifier, this.content);
                break;
            case 1:
                CustomerScreens.customerServiceButton(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), (Composer) composer, this.modifier, this.content);
                break;
            case 2:
                RoadSignBlocks.WatchMoreButton(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), (Composer) composer, this.modifier, this.content);
                break;
            case 3:
                ProductComposables.productActionButton(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7), composer2, this.modifier, this.content);
                break;
            default:
                TestLogScreenKt.viewEnvironmentButton(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), (Composer) composer, this.modifier, this.content);
                break;
        }
        return Unit.INSTANCE;
    }
}
