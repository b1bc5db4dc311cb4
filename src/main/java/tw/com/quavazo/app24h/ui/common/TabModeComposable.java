/*
 * Selects one of five clickable composables by mode, passing each a flag word, tabId, the composer
 * and the content callback. The two constructors take tabId and content in swapped order. Both
 * take mode from the caller and behave the same once the object is built.
 */
package tw.com.quavazo.app24h.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabModeComposable implements Function2 {
    public final int mode;
    public final long tabId;
    public final Function0 content;

    public TabModeComposable(long tabId, Function0 content, int changed, int mode) {
        this.mode = mode;
        this.tabId = tabId;
        this.content = content;
    }

    public TabModeComposable(Function0 content, long tabId, int changed, int mode) {
        this.mode = mode;
        this.content = content;
        this.tabId = tabId;
    }

    /**
     * Modes 0 to 3 go to the icon, button, text and box variants. Any other value goes to
     * ClickableLoadingOverlay.
     */
    @Override public final Object invoke(Object composerArg, Object changedArg) {
        int currentMode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (currentMode) {
            case 0:
                CommonComposables.ClickableTintedIcon(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.tabId, composer, this.content);
                break;
            case 1:
                CommonComposables.ClickableTintedButton(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.tabId, composer, this.content);
                break;
            case 2:
                CommonComposables.ClickableTintedText(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.tabId, composer, this.content);
                break;
            case 3:
                CommonComposables.ClickableTintedBox(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.tabId, composer, this.content);
                break;
            default:
                // This branch uses the fixed word 391 instead of 1, and calls a composable from
                // the order package.
                tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt.ClickableLoadingOverlay(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391), this.tabId, composer, this.content);
                break;
        }
        return Unit.INSTANCE;
    }
}
