/*
 * Composable content that draws RecommendComposables.RecommendGrid from captured paging items,
 * grid state and pager state, with the type field choosing one of two wirings. Both branches first
 * let the composer skip the work when the changed flags show nothing to redo. Otherwise they build
 * or reuse two remembered callbacks: a page-change handler tied to the pager state and the shared
 * MutableState, and an item handler wrapping the outer callback. Type 0 watches the pager's page 2
 * and builds its wrapper with 11. Any other type watches page 0 and uses 10.
 */
package tw.com.quavazo.app24h.ui.product.recommend;


import androidx.compose.foundation.lazy.grid.h_2;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.b_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class RecommendContentLambda implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final androidx.paging.compose.LazyPagingItems pagingItems;
    public final androidx.compose.foundation.lazy.grid.LazyGridState gridState;
    public final PagerState pagerState;
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Written only by the page-change lambda built in invoke, and only while the pager sits on the
     * page that lambda watches.
     */
    public final MutableState state;

    public RecommendContentLambda(androidx.paging.compose.LazyPagingItems pagingItems, androidx.compose.foundation.lazy.grid.LazyGridState gridState, b_2 pagerState, kotlin.jvm.functions.Function1 callback, MutableState state, int type) {
        this.type = type;
        this.pagingItems = pagingItems;
        this.gridState = gridState;
        this.pagerState = pagerState;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int type = this.type;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        switch (type) {
            case 0:
                {
                    // Tests the low two bits of changed: only the value 2 there makes
                    // changedParams false. For example, changed 2 gives false, while 0, 1 or 3
                    // give true.
                    boolean changedParams = (changed & 3) != 2;
                    // The lowest bit is passed separately, so changed 3 gives 1 and changed 2
                    // gives 0.
                    int forceBit = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // When the composer reports nothing to redo, the else branch skips the whole
                    // group rather than rebuilding callbacks or the grid.
                    if (composerImpl.shouldExecute(changedParams, forceBit)) {
                        PagerState pagerState = this.pagerState;
                        // Remembered values are read in slot order, so the pager-keyed callback
                        // must come before the callback-keyed one on every run. Swapping them or
                        // skipping one conditionally would read the wrong slots.
                        boolean pagerChanged = composerImpl.changed(pagerState);
                        Object pageCallback = composerImpl.rememberedValue();
                        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        // A new page lambda is created only when the pager state changed or the
                        // slot still holds the composer's empty marker. Otherwise the stored
                        // instance is reused, so the grid receives a stable callback.
                        if (pagerChanged || pageCallback == empty) {
                            // Type 1 makes the lambda copy the boolean into state only while the
                            // pager is on page 2.
                            pageCallback = new RecommendPageChangeLambda(pagerState, this.state, 1);
                            composerImpl.updateRememberedValue(pageCallback);
                        }
                        kotlin.jvm.functions.Function1 onPageChange = (kotlin.jvm.functions.Function1) pageCallback;
                        kotlin.jvm.functions.Function1 callback = this.callback;
                        boolean callbackChanged = composerImpl.changed(callback);
                        Object itemCallback = composerImpl.rememberedValue();
                        // Same reuse rule, keyed on the outer callback, so a new callback from the
                        // parent replaces the stored wrapper.
                        if (callbackChanged || itemCallback == empty) {
                            itemCallback = new h_2(11, callback);
                            composerImpl.updateRememberedValue(itemCallback);
                        }
                        kotlin.jvm.functions.Function2 onItemEvent = (kotlin.jvm.functions.Function2) itemCallback;
                        // The final 8 is passed as RecommendGrid's flags whatever the incoming
                        // changed value was.
                        RecommendComposables.RecommendGrid(this.pagingItems, this.gridState, onPageChange, onItemEvent, composerImpl, 8);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Same skip test as type 0. Only the watched page and the wrapper argument
                    // differ below.
                    boolean changedParams = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(changedParams, forceBit)) {
                        PagerState pagerState = this.pagerState;
                        boolean pagerChanged = composerImpl.changed(pagerState);
                        Object pageCallback = composerImpl.rememberedValue();
                        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (pagerChanged || pageCallback == empty) {
                            // Type 0 makes the lambda react only while the pager is on page 0.
                            pageCallback = new RecommendPageChangeLambda(pagerState, this.state, 0);
                            composerImpl.updateRememberedValue(pageCallback);
                        }
                        kotlin.jvm.functions.Function1 onPageChange = (kotlin.jvm.functions.Function1) pageCallback;
                        kotlin.jvm.functions.Function1 callback = this.callback;
                        boolean callbackChanged = composerImpl.changed(callback);
                        Object itemCallback = composerImpl.rememberedValue();
                        if (callbackChanged || itemCallback == empty) {
                            // Built with 10 where type 0 uses 11, so the two branches create
                            // differently configured item wrappers.
                            itemCallback = new h_2(10, callback);
                            composerImpl.updateRememberedValue(itemCallback);
                        }
                        kotlin.jvm.functions.Function2 onItemEvent = (kotlin.jvm.functions.Function2) itemCallback;
                        RecommendComposables.RecommendGrid(this.pagingItems, this.gridState, onPageChange, onItemEvent, composerImpl, 8);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
