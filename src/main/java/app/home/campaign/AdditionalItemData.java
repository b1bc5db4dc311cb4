/*
 * Renders one product card per lazy-list item: invoke receives the item scope, the item's index,
 * the Composer and the changed flags, reads items at that index and passes the card's fields to
 * HomeScreenKt.ProductCard. kind picks one of two variants: kind 0 leaves ProductCard's fifth
 * argument null, while any other kind fills it with the card's salePrice. The two variants also
 * use different replace-group keys and CampaignClickLambda tags. The click handler lives in the
 * composer's remembered slot and is rebuilt only on first composition or when content, the card or
 * the index changes.
 */
package app.home.campaign;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import tw.com.quavazo.app24h.ui.home.HomeProductCardVo;
import tw.com.quavazo.app24h.ui.home.HomeScreenKt;

import java.util.List;

public final class AdditionalItemData implements Function4 {
    /**
     * Only 0 selects the first branch; every other value, not just 1, selects the default branch
     * with salePrice.
     */
    public final int kind;
    /**
     * Used twice: as an argument to y0_2.o and as ProductCard's eighth argument.
     */
    public final float itemPadding;
    /**
     * Element type must be HomeProductCardVo, because invoke casts items[index] to it.
     */
    public final List items;
    /**
     * Handed to each CampaignClickLambda, and compared with composer.changed to decide whether the
     * stored lambda is rebuilt.
     */
    public final Function2 content;
    public final float spacing;

    /**
     * The constructor takes (list, itemPadding, spacing, content, kind), which is not the field
     * order.
     */
    public AdditionalItemData(List list, float f, float f2, Function2 function2, int n) {
        this.kind = n;
        this.items = list;
        this.itemPadding = f;
        this.spacing = f2;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        switch (this.kind) {
            case 0: {
                LazyItemScope c_22 = (LazyItemScope)object;
                int index = ((Number)object2).intValue();
                Composer composerBase = (Composer)object3;
                int n2 = ((Number)object4).intValue();
                // Derive the changed flags for the item scope and the index.
                int n;
                // Bits 1-2 (mask 6) hold the scope argument's change state; when the caller leaves
                // them zero they become 4 if the composer sees a change, or 2 if it does not.
                if ((n2 & 6) == 0) {
                    n = (((Composer)composerBase).changed(c_22) ? 4 : 2) | n2;
                } else {
                    n = n2;
                }
                // Bits 4-5 (mask 0x30) do the same for index, giving 32 for changed and 16 for
                // unchanged; with n2 = 0 and nothing changed, n = 2 | 16 = 18.
                if ((n2 & 0x30) == 0) {
                    n |= ((Composer)composerBase).changed(index) ? 32 : 16;
                }
                boolean bl0 = true;
                // bl is false only when bits 0, 1, 4 and 7 read 0, 1, 1, 1 (n & 0x93 == 146); the
                // code above never sets bit 7, so n2 = 0 gives 18 & 0x93 = 18 and bl stays true.
                boolean bl = (n & 0x93) != 146;
                Composer composer = (Composer)composerBase;
                // When shouldExecute returns false the body is skipped, and skipToGroupEnd keeps
                // the composer's group position in step.
                if (composer.shouldExecute(bl, n & 1)) {
                    // Throws IndexOutOfBoundsException for an index outside the list, and
                    // ClassCastException if the element is not a HomeProductCardVo.
                    HomeProductCardVo card = (HomeProductCardVo)this.items.get(index);
                    composer.startReplaceGroup(435720453);
                    androidx.compose.ui.Modifier modifier = y0_2.o(androidx.compose.ui.Modifier.Companion, this.itemPadding, this.spacing);
                    String string2 = card.imageUrl;
                    String string3 = card.title;
                    String string4 = card.link;
                    // Index counts as changed if its bits read 32, or if ((n & 0x70) ^ 0x30) > 32
                    // and composer.changed(index) is true; e.g. bits 0x20 give true directly, bits
                    // 0x10 give false, and bits 0 fall back to composer.changed.
                    boolean bl2 = composer.changed(this.content) | composer.changed(card)
                            | (((n & 0x70 ^ 0x30) <= 32 || !composer.changed(index)) && (n & 0x30) != 32 ? false : bl0);
                    Object object7 = composer.rememberedValue();
                    // On first composition the slot is empty, so a lambda is always built then;
                    // after that the stored one is reused unless an input changed.
                    if (bl2 || object7 == Composer.Companion.getEmpty()) {
                        object7 = new CampaignClickLambda(this.content, card, index, 0);
                        composer.updateRememberedValue(object7);
                    }
                    // The trailing int constants differ from those in the default branch.
                    HomeScreenKt.ProductCard(modifier, string2, null, string3, null, null, string4, this.itemPadding, true, 0, false, (Function1)object7, null, false, null, null, composer, 113246214, 0, 63028);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Same steps as case 0, apart from the group key, the salePrice argument and
            // CampaignClickLambda tag 1.
            default: {
                LazyItemScope c_22 = (LazyItemScope)object;
                int index = ((Number)object2).intValue();
                Composer composerBase = (Composer)object3;
                int n2 = ((Number)object4).intValue();
                int n;
                if ((n2 & 6) == 0) {
                    n = (((Composer)composerBase).changed(c_22) ? 4 : 2) | n2;
                } else {
                    n = n2;
                }
                if ((n2 & 0x30) == 0) {
                    n |= ((Composer)composerBase).changed(index) ? 32 : 16;
                }
                boolean bl0 = true;
                boolean bl = (n & 0x93) != 146;
                Composer composer = (Composer)composerBase;
                if (composer.shouldExecute(bl, n & 1)) {
                    HomeProductCardVo card = (HomeProductCardVo)this.items.get(index);
                    composer.startReplaceGroup(-721494606);
                    androidx.compose.ui.Modifier modifier = y0_2.o(androidx.compose.ui.Modifier.Companion, this.itemPadding, this.spacing);
                    String string5 = card.imageUrl;
                    String string6 = card.title;
                    String string7 = card.salePrice;
                    String string8 = card.link;
                    boolean bl3 = composer.changed(this.content) | composer.changed(card)
                            | (((n & 0x70 ^ 0x30) <= 32 || !composer.changed(index)) && (n & 0x30) != 32 ? false : bl0);
                    Object object8 = composer.rememberedValue();
                    if (bl3 || object8 == Composer.Companion.getEmpty()) {
                        object8 = new CampaignClickLambda(this.content, card, index, 1);
                        composer.updateRememberedValue(object8);
                    }
                    HomeScreenKt.ProductCard(modifier, string5, null, string6, string7, null, string8, this.itemPadding, true, 0, false, (Function1)object8, null, false, null, null, composer, 100663296, 0, 63012);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
