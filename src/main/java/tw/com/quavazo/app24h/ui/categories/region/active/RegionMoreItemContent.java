package tw.com.quavazo.app24h.ui.categories.region.active;

import android.content.Context;

import java.util.Arrays;

import kotlinx.coroutines.CoroutineScope;

import tw.com.quavazo.app24h.ui.common.ProductSearchVo;
import tw.com.quavazo.app24h.ui.common.ProductViewModel;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

/**
 * Composable body for the product row at index. It remembers four callbacks and passes them to
 * SearchProductItem.
 */
public final class RegionMoreItemContent implements h7.p_2 {

    public final androidx.compose.runtime.e0_2 state;

    public final h7.s_2 productCallback;

    public final h7.l_2 itemCallback;

    public final RegionViewModel regionViewModel;

    public final int index;

    public final ProductViewModel productViewModel;

    public final ProductSearchVo productSearchVo;

    public final h7.a_2 action;

    public final String label;

    public final CoroutineScope scope;

    public final CoroutineScope launchScope;

    public final Context context;

    public RegionMoreItemContent(int index, ProductSearchVo productSearchVo, CoroutineScope scope, RegionViewModel regionViewModel, Context context, h7.s_2 productCallback, String label, h7.a_2 action, CoroutineScope launchScope, ProductViewModel productViewModel, h7.l_2 itemCallback, androidx.compose.runtime.e0_2 state) {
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
        androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) obj;
        int changedFlags = ((Integer) obj2).intValue();
        // Composition is requested unless the low two bits are exactly 2. For example, flags 6
        // gives false and flags 7 gives true.
        boolean shouldCompose = (changedFlags & 3) != 2;
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerBase;
        if (composer.S(changedFlags & 1, shouldCompose)) {
            // Gives each row a distinct tag. For example, index 3 yields region_more_item_3.
            String itemTag = String.format("region_more_item_%d", Arrays.copyOf(new Object[]{Integer.valueOf(this.index)}, 1));
            int position = this.index;
            CoroutineScope launchScope = this.launchScope;
            ProductSearchVo productSearchVo = this.productSearchVo;
            // Each callback is remembered and only rebuilt when one of its inputs changed.
            boolean contentChanged = composer.i(this.scope) | composer.i(this.regionViewModel) | composer.e(position) | composer.g(productSearchVo) | composer.i(this.context) | composer.g(this.productCallback) | composer.g(this.label);
            // The single | rather than || runs every comparison on each pass, so no recorded input
            // is skipped.
            Object rememberedContent = composer.P();
            androidx.compose.runtime.W_2 empty = androidx.compose.runtime.m_2.a;
            if (contentChanged || rememberedContent == empty) {
                rememberedContent = new RegionActiveContent(this.scope, this.productCallback, this.label, this.regionViewModel, position, productSearchVo, this.context);
                composer.m0(rememberedContent);
            }
            h7.q_2 contentCallback = (h7.q_2) rememberedContent;
            CoroutineScope scope = this.scope;
            RegionViewModel regionViewModel = this.regionViewModel;
            // The click handler also depends on launchScope and productViewModel, so it is rebuilt
            // when either changes, even if the row content does not.
            boolean clickInputsChanged = composer.i(launchScope) | composer.i(scope) | composer.i(regionViewModel) | composer.e(position) | composer.g(productSearchVo);
            ProductViewModel productViewModel = this.productViewModel;
            boolean clickChanged = clickInputsChanged | composer.i(productViewModel) | composer.g(this.productCallback) | composer.g(this.label);
            Object rememberedClick = composer.P();
            if (clickChanged || rememberedClick == empty) {
                // this.state is passed in but is not among the compared inputs, so a different
                // state alone does not rebuild the handler.
                rememberedClick = new ClickLaunchHandler(launchScope, scope, productViewModel, productSearchVo, position, this.productCallback, this.label, regionViewModel, this.state);
                composer.m0(rememberedClick);
            }
            h7.l_2 clickCallback = (h7.l_2) rememberedClick;
            h7.l_2 itemCallback = this.itemCallback;
            boolean itemCallbackChanged = composer.g(itemCallback);
            Object rememberedGesture = composer.P();
            // The gesture wrapper depends only on itemCallback.
            if (itemCallbackChanged || rememberedGesture == empty) {
                rememberedGesture = new androidx.compose.foundation.gestures.e0_2(2, itemCallback);
                composer.m0(rememberedGesture);
            }
            h7.q_2 gestureCallback = (h7.q_2) rememberedGesture;
            // Rebuilt only when scope, regionViewModel, position or productSearchVo changes.
            // Changes to context, label or the callbacks leave it as is.
            boolean layoutChanged = composer.i(scope) | composer.i(regionViewModel) | composer.e(position) | composer.g(productSearchVo);
            Object rememberedLayout = composer.P();
            if (layoutChanged || rememberedLayout == empty) {
                rememberedLayout = new androidx.compose.foundation.layout.u0_2(scope, regionViewModel, position, productSearchVo, 4);
                composer.m0(rememberedLayout);
            }
            SearchScreenKt.SearchProductItem(null, null, productSearchVo, contentCallback, null, this.action, clickCallback, null, gestureCallback, false, null, null, (h7.l_2) rememberedLayout, true, false, null, itemTag, composer, 196608, 3072, 52883);
        } else {
            composer.V();
        }
        return U6.u.a;
    }
}
