/*
 * Acts as one of two (Composer, Integer) functions for the region pager. Kind 0, from the first
 * constructor, is the pager body. Unless the composer lets the group be skipped, it remembers a
 * composable lambda that wraps RegionPagerContent2 over items, then passes that lambda together
 * with pagerState and paddingValues to I6.a. Kind 1, from the second constructor, calls
 * RegionScreenKt.RegionPager again with the same three captured values and flags that start from
 * 1.
 */
package tw.com.quavazo.app24h.ui.categories.region;


import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;

import com.google.android.gms.internal.mlkit_vision_barcode.I6;


import java.util.List;

// Composable lambda for the region pager, or its recomposition, chosen by kind.
public final class RegionPagerContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final androidx.compose.foundation.pager.PagerState pagerState;
    public final androidx.compose.foundation.layout.PaddingValues paddingValues;
    public final List items;

    public RegionPagerContent(androidx.compose.foundation.pager.PagerState pagerState, androidx.compose.foundation.layout.PaddingValues paddingValues, List items) {
        this.kind = 0;
        this.pagerState = pagerState;
        this.paddingValues = paddingValues;
        this.items = items;
    }

    public RegionPagerContent(List tabs, androidx.compose.foundation.pager.PagerState pagerState, androidx.compose.foundation.layout.PaddingValues paddingValues, int changed) {
        this.kind = 1;
        this.items = tabs;
        this.pagerState = pagerState;
        this.paddingValues = paddingValues;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer pagerComposer = (androidx.compose.runtime.Composer) composer;
                int flags = (Integer) changed;
                // shouldCompose is false only when the low two bits are exactly 2. For example,
                // flags 6 gives 6 & 3 = 2, so the composer may skip, while flags 3 or 1 always
                // compose. forceFlag carries bit 0.
                boolean shouldCompose = (flags & 3) != 2;
                int forceFlag = flags & 1;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) pagerComposer;
                // Compose the pager unless the group can be skipped
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    // The page lambda is remembered in the composition under a fixed key, so the
                    // same ComposableLambda object is reused across recompositions while its body
                    // is the items-bound RegionPagerContent2.
                    androidx.compose.runtime.internal.ComposableLambda pageContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1355479769, true, new RegionPagerContent2(0, this.items), composerImpl, 0);
                    I6.a(this.pagerState, null, this.paddingValues, null, 0, 0.0F, null, null, false, null, null, null, pageContent, composerImpl, 100663296, 16122);
                } else {
                    // Skipping keeps what was emitted earlier and does not run the pager body or
                    // rebuild the page lambda.
                    composerImpl.skipToGroupEnd();
                }

                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer recomposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                // The flags start from the constant 1 rather than from the incoming value, which
                // is only type-checked on the line above.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                RegionScreenKt.RegionPager(this.items, this.pagerState, this.paddingValues, recomposer, updatedFlags);
                return kotlin.Unit.INSTANCE;
        }

    }
}
