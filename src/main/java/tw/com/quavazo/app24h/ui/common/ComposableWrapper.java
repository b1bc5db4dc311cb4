/*
 * One Function2 class serves two composables, and the kind field that each constructor fixes
 * chooses between them: kind 0 replays CommonComposables.AnimatedPanel and kind 1 replays
 * ProductComposables.GiftItem. The generic fields are shared slots whose runtime types depend on
 * kind, so invoke casts them back to what the matching constructor stored. Those casts assume the
 * pairing, so a field written by one constructor must only be read in the branch for the same
 * kind.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import tw.com.quavazo.app24h.ui.product.GiftItemVo;
import tw.com.quavazo.app24h.ui.product.ProductComposables;

public final class ComposableWrapper implements Function2 {
    public final int changedFlags;
    /**
     * Holds the Function0 action for kind 0 and the GiftItemVo for kind 1.
     */
    public final Object contentValue;
    /**
     * Holds the PaddingValues for kind 0 and the first Function1 callback for kind 1.
     */
    public final Object contentLambda;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final String labelText;
    /**
     * Holds the ComposableLambda slot for kind 0 and the second Function1 callback for kind 1.
     */
    public final Function slotLambda;
    /**
     * The panel constructor sets 0 and the gift-item constructor sets 1. invoke sends any value
     * other than 0 to the gift-item branch.
     */
    public final int kind;
    public final boolean flagThree;

    public ComposableWrapper(boolean flagOne, Function0 action, String labelText, boolean flagTwo, boolean flagThree, androidx.compose.foundation.layout.PaddingValues layoutValue, androidx.compose.runtime.internal.ComposableLambda slotContent, int changedFlags) {
        this.kind = 0;
        this.flagOne = flagOne;
        this.contentValue = action;
        this.labelText = labelText;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.contentLambda = layoutValue;
        this.slotLambda = slotContent;
        this.changedFlags = changedFlags;
    }

    public ComposableWrapper(GiftItemVo giftItemVo, boolean flagOne, boolean flagTwo, boolean flagThree, String labelText, Function1 firstCallback, Function1 secondCallback, int changed, int changedFlags) {
        this.kind = 1;
        this.contentValue = giftItemVo;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.labelText = labelText;
        this.contentLambda = firstCallback;
        this.slotLambda = secondCallback;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0: {
                Function0 action = (Function0)this.contentValue;
                androidx.compose.foundation.layout.PaddingValues layoutValue = (androidx.compose.foundation.layout.PaddingValues)this.contentLambda;
                androidx.compose.runtime.internal.ComposableLambda slotContent = (androidx.compose.runtime.internal.ComposableLambda)this.slotLambda;
                Composer composer = (Composer)composerObject;
                ((Integer)changed).intValue();
                // The stored changedFlags, with the lowest bit set, are passed through
                // updateChangedFlags.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommonComposables.AnimatedPanel(this.flagOne, action, this.labelText, this.flagTwo, this.flagThree, layoutValue, slotContent, composer, updatedFlags);
                break;
            }
            default: {
                GiftItemVo giftItemVo = (GiftItemVo)this.contentValue;
                Function1 firstCallback = (Function1)this.contentLambda;
                Function1 secondCallback = (Function1)this.slotLambda;
                Composer composer = (Composer)composerObject;
                ((Integer)changed).intValue();
                // In this branch the first flags are the fixed 49, and the stored changedFlags are
                // passed unchanged as GiftItem's last argument.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                ProductComposables.GiftItem(giftItemVo, this.flagOne, this.flagTwo, this.flagThree, this.labelText, firstCallback, secondCallback, composer, updatedFlags, this.changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
