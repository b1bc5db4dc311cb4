/*
 * Draws the pager section of a collection screen. Unless Compose allows skipping, it builds a
 * full-width rectangular background modifier and calls CommonComposables.CommonPager with the
 * given PagerState. The page count is the size of the ArrayList in holder. Each page's content is
 * a remembered composable lambda wrapping CollectionPageContent, which receives the same index,
 * pager, states, callbacks, coroutine scope and view models. The fields exist only to forward them
 * there.
 */
package tw.com.quavazo.app24h.ui.collection;

import java.util.ArrayList;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.ui.common.ProductViewModel;

public final class CollectionPagerContent implements Function2 {
    public final State commonCallbacks;
    public final State holder;
    public final Function1 onItemClick;
    public final State loadState;
    public final CoroutineScope scope;
    public final State uiState;
    public final CollectionViewModel viewModel;
    public final ProductViewModel productViewModel;
    public final State dataState;
    public final androidx.compose.foundation.pager.PagerState pager;
    public final State pageState;
    public final int tabIndex;
    public final Function0 queryState;

    /**
     * The states are stored as holder, pageState, loadState, dataState, uiState and
     * commonCallbacks, and they are forwarded to CollectionPageContent in that same order.
     */
    public CollectionPagerContent(int i, androidx.compose.foundation.pager.PagerState pager, State state, State state2, State state3, State state4, State state5, State state6, Function0 action, Function1 callback, CoroutineScope coroutineScope, CollectionViewModel collectionViewModel, ProductViewModel productViewModel) {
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
        Composer composer = (Composer) ((Composer) obj);
        // obj2 carries the changed flags. When shouldExecute returns false, skipToGroupEnd reuses
        // the previous output instead of recomposing.
        if (composer.shouldExecute((((Integer) obj2) & 3) != 2, ((Number) obj2).intValue() & 1)) {
            androidx.compose.ui.Modifier background = androidx.compose.foundation.y_2.h(SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), androidx.compose.ui.graphics.u.h, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
            State composeReadableState = this.holder;
            // holder must contain an ArrayList. Its size is read during composition, so a new list
            // in that State recomposes the pager with the new page count. rememberComposableLambda
            // keeps the page-content lambda across recompositions.
            CommonComposables.CommonPager(((ArrayList) composeReadableState.getValue()).size(), background, 0.0f, 0.0f, null, 0.0f, false, 0L, 0L, 0.0f, false, 0L, false, this.pager, 0, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(262596191, true, new CollectionPageContent(this.tabIndex, this.pager, composeReadableState, this.pageState, this.loadState, this.dataState, this.uiState, this.commonCallbacks, this.queryState, this.onItemClick, this.scope, this.viewModel, this.productViewModel), composer, 0), composer, 1572912, 1572864, 57276);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
