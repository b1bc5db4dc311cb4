/*
 * Draws one product entry of a region list as a composable lambda by calling SearchProductItem
 * with callbacks built from the captured scopes, view models and callbacks. On each call it either
 * skips, when the composer reports nothing changed, or reads four remembered slots in a fixed
 * order: content, click, gesture, layout. A slot is rebuilt only when the inputs it depends on
 * have changed. The rememberedValue calls must keep this order on every recomposition, because
 * each call reads the next slot.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import android.content.Context;

import java.util.Arrays;

import kotlinx.coroutines.CoroutineScope;

import tw.com.quavazo.app24h.ui.common.ProductSearchVo;
import tw.com.quavazo.app24h.ui.common.ProductViewModel;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class RegionMoreItemContent implements kotlin.jvm.functions.Function2 {

    /**
     * State holder handed only to the click handler.
     */
    public final androidx.compose.runtime.MutableState state;

    /**
     * Shared by the content and click callbacks, and compared for both.
     */
    public final kotlin.jvm.functions.Function5 productCallback;

    /**
     * The gesture slot is rebuilt whenever this callback changes.
     */
    public final kotlin.jvm.functions.Function1 itemCallback;

    public final RegionViewModel regionViewModel;

    /**
     * Item position. It feeds the test tag and every remembered callback except the gesture one.
     */
    public final int index;

    public final ProductViewModel productViewModel;

    public final ProductSearchVo productSearchVo;

    /**
     * Passed straight to SearchProductItem without being remembered.
     */
    public final kotlin.jvm.functions.Function0 action;

    public final String label;

    /**
     * Scope used by the content, click and layout callbacks.
     */
    public final CoroutineScope scope;

    /**
     * Second scope, used only by the click handler.
     */
    public final CoroutineScope launchScope;

    /**
     * Only the content callback uses the context.
     */
    public final Context context;

    /**
     * Stores each argument as given, without null checks. The argument order differs from the
     * field order.
     */
    public RegionMoreItemContent(int index, ProductSearchVo productSearchVo, CoroutineScope scope, RegionViewModel regionViewModel, Context context, kotlin.jvm.functions.Function5 productCallback, String label, kotlin.jvm.functions.Function0 action, CoroutineScope launchScope, ProductViewModel productViewModel, kotlin.jvm.functions.Function1 itemCallback, androidx.compose.runtime.MutableState state) {
        this.index = index;
        this.productSearchVo = productSearchVo;
        this.scope = scope;
        this.regionViewModel = regionViewModel;
        this.context = context;
        this.productCallback = productCallback;
        this.label = label;
        this.action = action;
        this.launchScope = launchScope;
        this.productViewModel = productViewModel;
        this.itemCallback = itemCallback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
        int changedFlags = ((Integer) obj2).intValue();
        // The low two bits equal 2 only when the caller reports no change. For example, flags 2
        // gives false and may skip, while flags 0, 1 or 3 give true.
        boolean shouldCompose = (changedFlags & 3) != 2;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerBase;
        // Bit 0 of the flags goes in as the second argument. When execution is not needed, the
        // else branch skips the whole group.
        if (composer.shouldExecute(shouldCompose, changedFlags & 1)) {
            // Builds a per-position test tag. For example, index 3 gives region_more_item_3.
            // copyOf only wraps the single argument.
            String itemTag = String.format("region_more_item_%d", Arrays.copyOf(new Object[]{Integer.valueOf(this.index)}, 1));
            int position = this.index;
            CoroutineScope launchScope = this.launchScope;
            ProductSearchVo productSearchVo = this.productSearchVo;
            // Each callback is remembered and only rebuilt when one of its inputs changed.
            boolean contentChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.regionViewModel) | composer.changed(position) | composer.changed(productSearchVo) | composer.changedInstance(this.context) | composer.changed(this.productCallback) | composer.changed(this.label);
            Object rememberedContent = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Comparing against the composer's empty marker makes the first composition create the
            // callback even when no input changed.
            if (contentChanged || rememberedContent == empty) {
                rememberedContent = new RegionActiveContent(this.scope, this.productCallback, this.label, this.regionViewModel, position, productSearchVo, this.context);
                composer.updateRememberedValue(rememberedContent);
            }
            kotlin.jvm.functions.Function3 contentCallback = (kotlin.jvm.functions.Function3) rememberedContent;
            CoroutineScope scope = this.scope;
            RegionViewModel regionViewModel = this.regionViewModel;
            // The click handler also depends on the launch scope and the product view model.
            boolean clickInputsChanged = composer.changedInstance(launchScope) | composer.changedInstance(scope) | composer.changedInstance(regionViewModel) | composer.changed(position) | composer.changed(productSearchVo);
            ProductViewModel productViewModel = this.productViewModel;
            boolean clickChanged = clickInputsChanged | composer.changedInstance(productViewModel) | composer.changed(this.productCallback) | composer.changed(this.label);
            Object rememberedClick = composer.rememberedValue();
            if (clickChanged || rememberedClick == empty) {
                // The state holder is captured here but not compared, so the remembered handler
                // keeps the holder it was built with until another input changes.
                rememberedClick = new ClickLaunchHandler(launchScope, scope, productViewModel, productSearchVo, position, this.productCallback, this.label, regionViewModel, this.state);
                composer.updateRememberedValue(rememberedClick);
            }
            kotlin.jvm.functions.Function1 clickCallback = (kotlin.jvm.functions.Function1) rememberedClick;
            kotlin.jvm.functions.Function1 itemCallback = this.itemCallback;
            // The gesture slot depends on the item callback alone.
            boolean itemCallbackChanged = composer.changed(itemCallback);
            Object rememberedGesture = composer.rememberedValue();
            if (itemCallbackChanged || rememberedGesture == empty) {
                rememberedGesture = new androidx.compose.foundation.gestures.e0_2(2, itemCallback);
                composer.updateRememberedValue(rememberedGesture);
            }
            kotlin.jvm.functions.Function3 gestureCallback = (kotlin.jvm.functions.Function3) rememberedGesture;
            // The layout slot depends only on scope, view model, position and product. Callbacks
            // and label are not among its inputs.
            boolean layoutChanged = composer.changedInstance(scope) | composer.changedInstance(regionViewModel) | composer.changed(position) | composer.changed(productSearchVo);
            Object rememberedLayout = composer.rememberedValue();
            if (layoutChanged || rememberedLayout == empty) {
                rememberedLayout = new androidx.compose.foundation.layout.u0_2(scope, regionViewModel, position, productSearchVo, 4);
                composer.updateRememberedValue(rememberedLayout);
            }
            // Passes the remembered content, click, gesture and layout callbacks, the action and
            // the tag into their slots. The nulls, booleans and three trailing integers are passed
            // as given.
            SearchScreenKt.SearchProductItem(null, null, productSearchVo, contentCallback, null, this.action, clickCallback, null, gestureCallback, false, null, null, (kotlin.jvm.functions.Function1) rememberedLayout, true, false, null, itemTag, composer, 196608, 3072, 52883);
        } else {
            // Nothing is recomposed. The composer jumps past this item's group and keeps what it
            // drew before.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
