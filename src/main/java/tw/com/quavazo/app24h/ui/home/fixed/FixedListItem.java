/*
 * Draws one product card in a lazy list of GuessItem entries and tracks whether the card is
 * visible. For the index it receives, it keeps a Boolean state, false at first, shared by two
 * remembered objects. One is a ProductVisibilityTracker attached through onGloballyPositioned; the
 * other is a GuessItemImpressionEffect run by LaunchedEffect, keyed on the state's value. Clicks
 * go through an ItemClickLambdas built from footer, while onClick goes to the tracker. Each
 * remembered object is rebuilt only when its own inputs change.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

import androidx.compose.foundation.layout.y0_2;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import java.lang.Object;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import lambdas.ItemClickLambdas;

import tw.com.quavazo.app24h.ui.categories.region.product.ProductVisibilityTracker;
import tw.com.quavazo.app24h.ui.home.GuessItem;
import tw.com.quavazo.app24h.ui.home.HomeCardsKt;

public final class FixedListItem implements Function4 {
    public final List items;
    public final Set keys;
    public final Function2 content;
    public final float itemWidth;
    public final float itemHeight;
    public final float viewportWidth;
    public final float viewportHeight;
    public final Set ids;
    public final Function1 onClick;
    public final Function2 footer;

    public FixedListItem(List items, Set keys, Function2 content, float itemWidth, float itemHeight, float viewportWidth, float viewportHeight, Set ids, Function1 onClick, Function2 footer) {
        this.items = items;
        this.keys = keys;
        this.content = content;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.ids = ids;
        this.onClick = onClick;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        LazyItemScope itemScope = (LazyItemScope) o;
        int index = ((Number) o1).intValue();
        Composer composer = (Composer) o2;
        int changed = ((Number) o3).intValue();
        int dirty;
        // Same flag scheme as FixedDotList: bits 1 to 2 describe the scope, with 4 for changed and
        // 2 for same, and bits 4 to 5 describe the index, with 32 or 16.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.Composer) composer).changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((androidx.compose.runtime.Composer) composer).changed(index) ? 32 : 16;
        }
        // Only a dirty value whose masked bits equal 146 skips the body, for example changed 128
        // with the scope and index both unchanged.
        boolean shouldRun = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
            // index must be a valid position in items, and the entry must be a GuessItem.
            GuessItem item = (GuessItem) this.items.get(index);
            composerImpl.startReplaceGroup(-1278248767);
            // The four rememberedValue reads in this group (state, effect, tracker, click handler)
            // use consecutive slots. Their order must stay the same on every composition; putting
            // one behind a condition would pair stored values with the wrong reader.
            Object visibleState = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // No inputs are checked here, so the state is created once for this slot and keeps its
            // last value across recompositions.
            if (visibleState == empty) {
                visibleState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(visibleState);
            }
            MutableState visible = (MutableState) visibleState;
            // Reading the value during composition makes this scope recompose when the state is
            // written, which then hands LaunchedEffect a new key.
            Boolean value = (Boolean) visible.getValue();
            value.booleanValue();
            // keys is compared by reference, while item and content are compared by equals.
            boolean effectInputsChanged = composerImpl.changedInstance(this.keys) | composerImpl.changed(item) | composerImpl.changed(this.content);
            int indexFlags = dirty & 0x70 ^ 0x30;
            // A new effect object alone does not restart a running LaunchedEffect, because its
            // only key is the Boolean value. The new object is launched the next time that value
            // changes.
            boolean effectInvalid = effectInputsChanged | (indexFlags > 32 && composerImpl.changed(index) || (dirty & 0x30) == 32);
            Object effect = composerImpl.rememberedValue();
            if (effectInvalid || effect == empty) {
                Function2 content = this.content;
                Set keys = this.keys;
                GuessItemImpressionEffect impressionEffect = new GuessItemImpressionEffect(keys, item, content, index, visible, null);
                composerImpl.updateRememberedValue(impressionEffect);
                effect = impressionEffect;
            }
            // Re-launched whenever the visibility flag changes.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(value, (Function2) effect, composerImpl, 0);
            float itemWidth = this.itemWidth;
            float itemHeight = this.itemHeight;
            Modifier sizeModifier = y0_2.o(androidx.compose.ui.Modifier.Companion, itemWidth, itemHeight);
            // index is not among the tracker's inputs, unlike those of the effect and the click
            // handler.
            boolean trackerInvalid = composerImpl.changed(viewportWidth) | composerImpl.changed(this.viewportHeight) | composerImpl.changedInstance(this.ids) | composerImpl.changed(item) | composerImpl.changed(this.onClick);
            Object tracker = composerImpl.rememberedValue();
            if (trackerInvalid || tracker == empty) {
                Function1 onClick = this.onClick;
                float viewportWidth = this.viewportWidth;
                float viewportHeight = this.viewportHeight;
                Set ids = this.ids;
                // Receives the same visible state object as the impression effect above.
                ProductVisibilityTracker visibilityTracker = new ProductVisibilityTracker(viewportWidth, viewportHeight, ids, item, onClick, visible, 1);
                composerImpl.updateRememberedValue(visibilityTracker);
                tracker = visibilityTracker;
            }
            Modifier modifier = androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(sizeModifier, (Function1) tracker);
            String imageUrl = item.imageUrl;
            String name = item.name;
            String price = item.price;
            String label = item.label;
            Function2 footer = this.footer;
            // Reuses indexFlags from the effect check, so the index rule is the same.
            boolean clickInvalid = composerImpl.changed(footer) | composerImpl.changed(item) | (indexFlags > 32 && composerImpl.changed(index) || (dirty & 0x30) == 32);
            Object onItemClick = composerImpl.rememberedValue();
            if (clickInvalid || onItemClick == empty) {
                onItemClick = new ItemClickLambdas(footer, item, index, 5);
                composerImpl.updateRememberedValue(onItemClick);
            }
            Function1 clickAction = (Function1) onItemClick;
            // For index 3 this gives home_guess_item_3.
            String testTag = String.format("home_guess_item_%s", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1));
            boolean showBadge = item.showBadge;
            HomeCardsKt.ProductCard(modifier, imageUrl, null, name, price, null, label, this.itemWidth, false, 0, false, clickAction, testTag, showBadge, null,
                    null, composerImpl, 113246208, 0, 50724);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
