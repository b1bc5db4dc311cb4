/*
 * A two-argument Compose callback that redraws either styled text or an announcement block from
 * captured values. The constructor fixes the variant and what the two shared Object fields hold.
 * Variant 0 keeps a Modifier and a FontWeight for CustomerScreens.styledText. Variant 1 keeps a
 * label String and a Function0 for OrderBlocksKt.AnnounceBlock. invoke casts these back by
 * variant, and text and color are used by both.
 */
package tw.com.quavazo.app24h.ui.customer;

import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt;

public final class CustomerTextLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final String text;
    public final Object modifierOrLabel;
    public final long color;
    public final Object styleOrAction;

    /**
     * Sets variant 1. text is the second-to-last parameter and the label is the last, so swapping
     * the two Strings swaps the text and label arguments AnnounceBlock receives.
     */
    public CustomerTextLambda(int i, long color, kotlin.jvm.functions.Function0 styleOrAction, String text, String modifierOrLabel) {
        this.variant = 1;
        this.text = text;
        this.modifierOrLabel = modifierOrLabel;
        this.color = color;
        this.styleOrAction = styleOrAction;
    }

    /**
     * Sets variant 0, keeping the Modifier and FontWeight in the shared fields for styledText.
     */
    public CustomerTextLambda(androidx.compose.ui.Modifier modifierOrLabel, String text, long color,
            androidx.compose.ui.text.font.FontWeight styleOrAction, int i) {
        this.variant = 0;
        this.modifierOrLabel = modifierOrLabel;
        this.text = text;
        this.color = color;
        this.styleOrAction = styleOrAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifierOrLabel;
                    androidx.compose.ui.text.font.FontWeight style = (androidx.compose.ui.text.font.FontWeight) this.styleOrAction;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // The flags are built from the fixed 3505 on every call, not from captured
                    // state.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3505);
                    CustomerScreens.styledText(modifier, text, this.color, style, composer, changed);
                    break;
                }
            default:
                {
                    String label = (String) this.modifierOrLabel;
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.styleOrAction;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // AnnounceBlock takes the flags first, then color, composer, action, text and
                    // label, an order unlike the other calls here.
                    OrderBlocksKt.AnnounceBlock(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073), this.color, composer, action, text,
                            label);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
