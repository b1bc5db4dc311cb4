package tw.com.quavazo.app24h.ui.collection;

import java.util.ArrayList;

import androidx.compose.foundation.layout.y0_2;
import androidx.compose.runtime.k1_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.ui.common.ProductViewModel;

/**
 * The page count comes from holder. CollectionPageContent builds each page with the same captured
 * states.
 */
public final class CollectionPagerContent implements Function2 {
    public final k1_2 commonCallbacks;
    public final k1_2 holder;
    public final Function1 onItemClick;
    public final k1_2 loadState;
    public final CoroutineScope scope;
    public final k1_2 uiState;
    public final CollectionViewModel viewModel;
    public final ProductViewModel productViewModel;
    public final k1_2 dataState;
    public final androidx.compose.foundation.pager.b_2 pager;
    public final k1_2 pageState;
    public final int tabIndex;
    public final Function0 queryState;

    public CollectionPagerContent(int i, androidx.compose.foundation.pager.b_2 pager, k1_2 state, k1_2 state2, k1_2 state3, k1_2 state4, k1_2 state5, k1_2 state6, Function0 action, Function1 callback, CoroutineScope coroutineScope, CollectionViewModel collectionViewModel, ProductViewModel productViewModel) {
        this.tabIndex = i;
        this.pager = pager;
        this.holder = state;
        this.pageState = state2;
        this.loadState = state3;
        this.dataState = state4;
        this.uiState = state5;
        this.commonCallbacks = state6;
        this.queryState = action;
        this.onItemClick = callback;
        this.scope = coroutineScope;
        this.viewModel = collectionViewModel;
        this.productViewModel = productViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) ((n_2) obj);
        // obj2 must be an Integer, or the cast throws. The second argument to S is false only when
        // its low two bits are exactly 2.
        if (composer.S(((Number) obj2).intValue() & 1, (((Integer) obj2) & 3) != 2)) {
            androidx.compose.ui.s_2 background = androidx.compose.foundation.y_2.h(y0_2.f(androidx.compose.ui.p_2.a, 1.0f), androidx.compose.ui.graphics.u.h, androidx.compose.ui.graphics.z_2.a);
            // holder must hold an ArrayList, and an empty list gives a page count of 0.
            k1_2 composeReadableState = this.holder;
            // The same pager goes to CommonPager and to every page. States are passed as objects,
            // so pages read their current values themselves.
            CommonComposables.CommonPager(((ArrayList) composeReadableState.getValue()).size(), background, 0.0f, 0.0f, null, 0.0f, false, 0L, 0L, 0.0f, false, 0L, false, this.pager, 0, null, k0.b_2.e(262596191, new CollectionPageContent(this.tabIndex, this.pager, composeReadableState, this.pageState, this.loadState, this.dataState, this.uiState, this.commonCallbacks, this.queryState, this.onItemClick, this.scope, this.viewModel, this.productViewModel), composer), composer, 1572912, 1572864, 57276);
        } else {
            composer.V();
        }
        return kotlin.Unit.INSTANCE;
    }
}
