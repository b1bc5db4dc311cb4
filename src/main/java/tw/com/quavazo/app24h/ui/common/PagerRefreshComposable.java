/*
 * Puts page-indicator drawing and a d_2.b call behind one Function2, with mode selecting the
 * target. The first constructor takes a PagerState and a mode chosen by the caller. The second
 * stores an i_2 state and fixes mode at 4. The state field is typed Object and cast back in invoke
 * according to mode, so the constructor used and the mode must agree.
 */
package tw.com.quavazo.app24h.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerRefreshComposable implements Function2 {
    public final int mode;
    /**
     * A PagerState when built by the first constructor, or an i_2 when built by the second.
     */
    public final Object state;
    /**
     * The page index in modes 0 to 3. In mode 4 it instead holds the changed flags given to the
     * second constructor.
     */
    public final int index;
    public final androidx.compose.ui.Modifier modifier;
    public final long startOffset;
    public final long endOffset;
    public final boolean enabled;

    /**
     * mode must be 0 to 3 here. Any other value reaches the default branch, whose cast of a
     * PagerState to i_2 throws ClassCastException.
     */
    public PagerRefreshComposable(androidx.compose.foundation.pager.PagerState pagerState, int index, androidx.compose.ui.Modifier modifier, long startOffset, long endOffset, boolean enabled, int changed, int mode) {
        this.mode = mode;
        this.state = pagerState;
        this.index = index;
        this.modifier = modifier;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.enabled = enabled;
    }

    public PagerRefreshComposable(boolean enabled, androidx.compose.material.pullrefresh.i_2 refreshState, androidx.compose.ui.Modifier modifier, long startOffset, long endOffset, int changedFlags) {
        this.mode = 4;
        this.enabled = enabled;
        this.state = refreshState;
        this.modifier = modifier;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        // Reuses index to carry changedFlags, since mode 4 has no page index.
        this.index = changedFlags;
    }

    @Override public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                androidx.compose.foundation.pager.PagerState pagerState = (androidx.compose.foundation.pager.PagerState) this.state;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Mode 0 is the only mode that draws compact indicators. Its flag word is the
                // constant 1 and does not depend on the instance.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                PageIndicator.drawCompactIndicators(pagerState, this.index, this.modifier, this.startOffset, this.endOffset, this.enabled, composer, changed);
                break;
            }
            case 1: {
                androidx.compose.foundation.pager.PagerState pagerState = (androidx.compose.foundation.pager.PagerState) this.state;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Modes 1, 2 and 3 make the same drawIndicators call with the same arguments.
                PageIndicator.drawIndicators(pagerState, this.index, this.modifier, this.startOffset, this.endOffset, this.enabled, composer, changed);
                break;
            }
            case 2: {
                androidx.compose.foundation.pager.PagerState pagerState = (androidx.compose.foundation.pager.PagerState) this.state;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                PageIndicator.drawIndicators(pagerState, this.index, this.modifier, this.startOffset, this.endOffset, this.enabled, composer, changed);
                break;
            }
            case 3: {
                androidx.compose.foundation.pager.PagerState pagerState = (androidx.compose.foundation.pager.PagerState) this.state;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                PageIndicator.drawIndicators(pagerState, this.index, this.modifier, this.startOffset, this.endOffset, this.enabled, composer, changed);
                break;
            }
            default: {
                androidx.compose.material.pullrefresh.i_2 refreshState = (androidx.compose.material.pullrefresh.i_2) this.state;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 1 is ORed into the flags stored in index. changedFlags 6 gives
                // updateChangedFlags(7), and 0 gives updateChangedFlags(1).
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                androidx.compose.material.pullrefresh.d_2.b(this.enabled, refreshState, this.modifier, this.startOffset, this.endOffset, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
