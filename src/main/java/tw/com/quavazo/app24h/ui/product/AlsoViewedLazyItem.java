/*
 * Renders one product card of the also-viewed lazy list. The lazy list calls invoke with the item
 * scope, index, composer and change flags, and invoke routes to one of two near-identical bodies
 * by variant. Each body looks up the product at the index and keeps two flags: a plain remembered
 * one and a saveable one. It launches an impression effect keyed on both flags and watches
 * placement through a callback built from visibleBoundary. It then draws HomeScreenKt.ProductCard,
 * sized from screenWidth, with a remembered click handler. Every callback is cached in the
 * composer's slots and rebuilt only when its inputs report a change.
 */
package tw.com.quavazo.app24h.ui.product;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.Arrays;
import java.util.List;
import tw.com.quavazo.app24h.ui.common.ProductSearchVo;
import tw.com.quavazo.app24h.ui.home.HomeScreenKt;
import tw.com.quavazo.app24h.util.NavUtilsKt;

/**
 * Implementing Function4 lets an instance serve directly as the item content lambda; every field
 * is fixed at construction, so a new instance is needed to change products or callbacks.
 */
public final class AlsoViewedLazyItem implements Function4 {

    /**
     * 0 selects alsoViewedItem; any other value selects alsoViewedItemAlt.
     */
    public final int variant;
    /**
     * Read by index on every composition; the index passed in must lie within the list or get
     * throws.
     */
    public final List products;
    public final Function2 onItemImpression;
    /**
     * Input to scaledSize for both the box size and the card width.
     */
    public final int screenWidth;
    /**
     * Handed to ProductVisibilityChecker; a change in this value rebuilds the cached layout
     * callback.
     */
    public final float visibleBoundary;
    public final Function2 onItemClick;

    public AlsoViewedLazyItem(float visibleBoundary, int screenWidth, int variant, Function2 onItemImpression, Function2 onItemClick, List products) {
        this.variant = variant;
        this.products = products;
        this.onItemImpression = onItemImpression;
        this.screenWidth = screenWidth;
        this.visibleBoundary = visibleBoundary;
        this.onItemClick = onItemClick;
    }

    /**
     * Arguments arrive boxed; index and changed are unboxed through Number, so any boxed numeric
     * type is accepted, and both paths return Unit.
     */
    @Override
    public final Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        // Both variants render the same card; they differ only in group key and helper lambdas
        switch (this.variant) {
            case 0:
                return this.alsoViewedItem((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
            default:
                return this.alsoViewedItemAlt((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        }
    }

    /**
     * Resolves the change bits for scope and index first: when a slot's incoming bits are 0, the
     * composer is asked whether that value changed. Example: changed 0, scope reported same and
     * index reported changed gives i = 2 | 32 = 34.
     */
    private Object alsoViewedItem(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int i;
        if ((changed & 6) == 0) {
            i = (((androidx.compose.runtime.ComposerImpl) composer).changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= ((androidx.compose.runtime.ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        // shouldExecute decides from the combined flags whether the body must run; when it does
        // not, skipToGroupEnd keeps the previous output for this item.
        if (composerImpl.shouldExecute((i & 147) != 146, i & 1)) {
            ProductSearchVo productSearchVo = (ProductSearchVo) products.get(index);
            // The replace group brackets every remembered slot below; the rememberedValue and
            // updateRememberedValue pairs are matched by position, so their order must stay as is
            // or values are read from the wrong slot.
            composerImpl.startReplaceGroup(-1771406468);
            Object remembered = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (remembered == empty) {
                // Plain flag starting false; it is dropped when the item leaves composition, and
                // the same object is shared by the effect and the layout callback.
                remembered = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(remembered);
            }
            androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) remembered;
            // Cached so rememberSaveable receives the same initializer instance on each pass.
            Object initializer = composerImpl.rememberedValue();
            if (initializer == empty) {
                initializer = OrderDetailState.SHOWN_STATE_INITIALIZER;
                composerImpl.updateRememberedValue(initializer);
            }
            // Saveable flag produced by the initializer; rememberSaveable restores its value after
            // recreation, unlike the plain flag above.
            androidx.compose.runtime.MutableState mutableState2 = (androidx.compose.runtime.MutableState) androidx.compose.runtime.saveable.RememberSaveableKt.rememberSaveable(new Object[0], (Function0) initializer, composerImpl, 48);
            boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
            boolean booleanValue2 = ((Boolean) mutableState2.getValue()).booleanValue();
            // Settles whether index counts as changed. If its bits read 32, i2 is 16 and the (i &
            // 48) == 32 test is true. If they read 16, i2 is 32 and both tests fail, so the index
            // counts as unchanged.
            int i2 = (i & 112) ^ 48;
            // The effect is rebuilt when the saveable state, the impression callback, the product
            // or the index changed; the plain flag is not part of this test.
            boolean z = composerImpl.changed(mutableState2) | composerImpl.changed(onItemImpression) | composerImpl.changed(productSearchVo) | ((i2 > 32 && composerImpl.changed(index)) || (i & 48) == 32);
            Object effect = composerImpl.rememberedValue();
            if (z || effect == empty) {
                effect = new ProductImpressionEffect(onItemImpression, productSearchVo, index, mutableState, mutableState2, null);
                composerImpl.updateRememberedValue(effect);
            }
            // Keyed on both flag values, so the running effect is cancelled and restarted whenever
            // either one flips.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(booleanValue, booleanValue2, (Function2) effect, composerImpl, 0);
            int width = screenWidth;
            // The box is sized from scaledSize(92, width) and scaledSize(187, width); cardWidth
            // below reuses the 92 value so the card matches the box.
            Modifier sizeModifier = androidx.compose.foundation.layout.y0_2.o(androidx.compose.ui.Modifier.Companion, NavUtilsKt.scaledSize(92, width), NavUtilsKt.scaledSize(187, width));
            float f = visibleBoundary;
            // Only visibleBoundary is checked, because mutableState is the same remembered object
            // on every pass.
            boolean z2 = composerImpl.changed(f);
            Object layoutCallback = composerImpl.rememberedValue();
            if (z2 || layoutCallback == empty) {
                layoutCallback = new ProductVisibilityChecker(f, mutableState, 0);
                composerImpl.updateRememberedValue(layoutCallback);
            }
            // onGloballyPositioned hands the checker the card's layout coordinates after each
            // placement, with visibleBoundary and the plain flag already captured.
            Modifier modifier = androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(sizeModifier, (Function1) layoutCallback);
            String str = productSearchVo.imageUrl;
            String str2 = productSearchVo.name;
            // formatPrice receives the raw price and the "$" string; its result becomes the card's
            // price text.
            String price = NavUtilsKt.formatPrice(productSearchVo.price, "$");
            float cardWidth = NavUtilsKt.scaledSize(92, width);
            Function2 clickCallback = onItemClick;
            boolean z3 = composerImpl.changed(clickCallback) | composerImpl.changed(productSearchVo);
            // Uses the same index test as the effect, so the click handler is rebuilt when
            // onItemClick, the product or the index changed.
            boolean z4 = ((i2 > 32 && composerImpl.changed(index)) || (i & 48) == 32) | z3;
            Object clickHandler = composerImpl.rememberedValue();
            if (z4 || clickHandler == empty) {
                clickHandler = new ProductItemClickHandler(clickCallback, productSearchVo, index, 0);
                composerImpl.updateRememberedValue(clickHandler);
            }
            // Gives each card a distinct tag; index 3, for example, yields
            // product_also_viewed_item_3.
            String itemTag = String.format("product_also_viewed_item_%d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1));
            HomeScreenKt.ProductCard(modifier, str, null, str2, price, null, "", cardWidth, true, 0, false, (Function1) clickHandler, itemTag, false, null, null, composerImpl, 102236160, 0, 58916);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Unit is returned on both the run and skip paths.
        return Unit.INSTANCE;
    }

    /**
     * Follows the same steps as alsoViewedItem, but uses SECOND_SHOWN_STATE_INITIALIZER and an
     * ImpressionDelayLambda effect, and passes helper tag 1 to the visibility checker and click
     * handler.
     */
    private Object alsoViewedItemAlt(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int i;
        if ((changed & 6) == 0) {
            i = (((androidx.compose.runtime.ComposerImpl) composer).changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= ((androidx.compose.runtime.ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if (composerImpl.shouldExecute((i & 147) != 146, i & 1)) {
            ProductSearchVo productSearchVo = (ProductSearchVo) products.get(index);
            // A group key distinct from alsoViewedItem keeps the remembered slots of the two
            // bodies apart.
            composerImpl.startReplaceGroup(-277544964);
            Object remembered = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(remembered);
            }
            androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) remembered;
            Object initializer = composerImpl.rememberedValue();
            if (initializer == empty) {
                initializer = OrderDetailState.SECOND_SHOWN_STATE_INITIALIZER;
                composerImpl.updateRememberedValue(initializer);
            }
            androidx.compose.runtime.MutableState mutableState2 = (androidx.compose.runtime.MutableState) androidx.compose.runtime.saveable.RememberSaveableKt.rememberSaveable(new Object[0], (Function0) initializer, composerImpl, 48);
            boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
            boolean booleanValue2 = ((Boolean) mutableState2.getValue()).booleanValue();
            int i2 = (i & 112) ^ 48;
            boolean z = composerImpl.changed(mutableState2) | composerImpl.changed(onItemImpression) | composerImpl.changed(productSearchVo) | ((i2 > 32 && composerImpl.changed(index)) || (i & 48) == 32);
            Object effect = composerImpl.rememberedValue();
            if (z || effect == empty) {
                // Takes the same arguments as the other body's effect, so the rebuild and restart
                // rules are identical.
                effect = new ImpressionDelayLambda(onItemImpression, productSearchVo, index, mutableState, mutableState2, null);
                composerImpl.updateRememberedValue(effect);
            }
            androidx.compose.runtime.EffectsKt.LaunchedEffect(booleanValue, booleanValue2, (Function2) effect, composerImpl, 0);
            int width = screenWidth;
            Modifier sizeModifier = androidx.compose.foundation.layout.y0_2.o(androidx.compose.ui.Modifier.Companion, NavUtilsKt.scaledSize(92, width), NavUtilsKt.scaledSize(187, width));
            float f = visibleBoundary;
            boolean z2 = composerImpl.changed(f);
            Object layoutCallback = composerImpl.rememberedValue();
            if (z2 || layoutCallback == empty) {
                layoutCallback = new ProductVisibilityChecker(f, mutableState, 1);
                composerImpl.updateRememberedValue(layoutCallback);
            }
            Modifier modifier = androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(sizeModifier, (Function1) layoutCallback);
            String str = productSearchVo.imageUrl;
            String str2 = productSearchVo.name;
            String price = NavUtilsKt.formatPrice(productSearchVo.price, "$");
            float cardWidth = NavUtilsKt.scaledSize(92, width);
            Function2 clickCallback = onItemClick;
            boolean z3 = composerImpl.changed(clickCallback) | composerImpl.changed(productSearchVo);
            boolean z4 = ((i2 > 32 && composerImpl.changed(index)) || (i & 48) == 32) | z3;
            Object clickHandler = composerImpl.rememberedValue();
            if (z4 || clickHandler == empty) {
                clickHandler = new ProductItemClickHandler(clickCallback, productSearchVo, index, 1);
                composerImpl.updateRememberedValue(clickHandler);
            }
            String itemTag = String.format("product_also_viewed_item_%d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1));
            HomeScreenKt.ProductCard(modifier, str, null, str2, price, null, "", cardWidth, true, 0, false, (Function1) clickHandler, itemTag, false, null, null, composerImpl, 102236160, 0, 58916);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
