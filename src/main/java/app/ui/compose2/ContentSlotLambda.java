/*
 * Packages one of three composable calls, with the arguments it captured, as a two-argument
 * function that replays the call when invoked with a Composer. Each constructor sets kind and
 * spreads its arguments over the shared generic fields. invoke switches on kind, casts those
 * fields back to the types that constructor stored, and forwards them together with the composer.
 * Every branch returns Unit and never reads the second argument. All fields are final, so an
 * instance always replays the same call with the same values.
 */
package app.ui.compose2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import tw.com.quavazo.app24h.thirdparty.TooltipKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.service.App24hUser;
import tw.com.quavazo.app24h.ui.home.HomeBlockVo;
import tw.com.quavazo.app24h.ui.home.floatingbtn.PrestitialAdsBannerVo;
import tw.com.quavazo.app24h.ui.testlog.TestLogComposablesKt;

public final class ContentSlotLambda implements Function2 {

    /**
     * arg1 holds the first composable slot in kinds 0 and 2 and the PrestitialAdsBannerVo in kind
     * 1; invoke casts it to match.
     */
    public final Object arg1;
    public final Function2 arg2;
    /**
     * In kinds 0 and 1 this is the mask that is ORed with 1 and run through updateChangedFlags. In
     * kind 2 it is an ordinary int argument handed over unchanged, and changedFlags takes the mask
     * role instead.
     */
    public final int changed;
    public final int changedFlags;
    public final Function0 callback;
    public final Object value;

    /**
     * Holds a Function0 for kind 0, an App24hUser for kind 1 and a Function1 for kind 2, so the
     * type read back in invoke must match the constructor used.
     */
    public final Object state;
    // Selects which composable call this instance forwards to
    public final int kind;

    /**
     * Passed as the fourth argument to TooltipBox and renderHistorySection, but as the second
     * argument to FloatingCoverButton.
     */
    public final boolean enabled;

    /**
     * Kind 0 captures everything TooltipBox needs. The trailing int goes to changedFlags, which
     * invoke passes unmodified as TooltipBox's last argument.
     */
    public ContentSlotLambda(Modifier modifierChain, androidx.compose.runtime.internal.ComposableLambda styleState, androidx.compose.runtime.internal.ComposableLambda leadingSlot, boolean configProvider, Function0 historyInputProvider, Function0 currentLocationProvider, int removeActionProvider, int i) {
        this.kind = 0;
        this.value = modifierChain;
        this.arg1 = styleState;
        this.arg2 = leadingSlot;
        this.enabled = configProvider;
        this.callback = historyInputProvider;
        this.state = currentLocationProvider;
        this.changed = removeActionProvider;
        this.changedFlags = i;
    }

    /**
     * Kind 1 stores the two trailing ints in changed and changedFlags, and only changed reaches
     * the call in invoke.
     */
    public ContentSlotLambda(HomeBlockVo homeBlockVo, boolean headerEnabled, PrestitialAdsBannerVo prestitialAdsBannerVo, Function2 showAllText, Function0 onShowAllClick, App24hUser countdownRemaining, int i, int i2) {
        this.kind = 1;
        this.value = homeBlockVo;
        this.enabled = headerEnabled;
        this.arg1 = prestitialAdsBannerVo;
        this.arg2 = showAllText;
        this.callback = onShowAllClick;
        this.changed = i;
        this.changedFlags = i2;
        this.state = countdownRemaining;
    }

    /**
     * Kind 2 puts the int onLongClick into changed and the trailing int into changedFlags, which
     * reverses the roles the other two constructors give those fields.
     */
    public ContentSlotLambda(String str, androidx.compose.runtime.internal.ComposableLambda recycleViewPool, androidx.compose.runtime.internal.ComposableLambda adapter, boolean onItemClick, int onLongClick, Function0 onDeleteClick, Function1 itemsProvider, int i) {
        this.kind = 2;
        this.value = str;
        this.arg1 = recycleViewPool;
        this.arg2 = adapter;
        this.enabled = onItemClick;
        this.changed = onLongClick;
        this.callback = onDeleteClick;
        this.state = itemsProvider;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the Composer supplied by the runtime; obj2 is not read in any branch.
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                Modifier modifierChain = (Modifier) this.value;
                androidx.compose.runtime.internal.ComposableLambda composableLambda = (androidx.compose.runtime.internal.ComposableLambda) this.arg1;
                androidx.compose.runtime.internal.ComposableLambda composableLambda2 = (androidx.compose.runtime.internal.ComposableLambda) this.arg2;
                Function0 zeroArgAction = (Function0) this.state;
                // Worked example: with changed 0 the mask passed is updateChangedFlags(1); with
                // changed 4 it is updateChangedFlags(5). changedFlags goes through untouched.
                TooltipKt.TooltipBox(modifierChain, composableLambda, composableLambda2, this.enabled, this.callback, zeroArgAction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedFlags);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                HomeBlockVo homeBlockVo = (HomeBlockVo) this.value;
                PrestitialAdsBannerVo prestitialAdsBannerVo = (PrestitialAdsBannerVo) this.arg1;
                App24hUser app24hUser = (App24hUser) this.state;
                // FloatingCoverButton takes no default mask, so changedFlags is not passed on here.
                tw.com.quavazo.app24h.ui.home.HomeBlockComposablesKt.FloatingCoverButton(homeBlockVo, this.enabled, prestitialAdsBannerVo, this.arg2, this.callback, app24hUser, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                String str = (String) this.value;
                androidx.compose.runtime.internal.ComposableLambda composableLambda3 = (androidx.compose.runtime.internal.ComposableLambda) this.arg1;
                androidx.compose.runtime.internal.ComposableLambda composableLambda4 = (androidx.compose.runtime.internal.ComposableLambda) this.arg2;
                Function1 valueCallback = (Function1) this.state;
                // Here the mask is built from changedFlags, while changed goes through unmodified
                // as the fifth argument.
                TestLogComposablesKt.renderHistorySection(str, composableLambda3, composableLambda4, this.enabled, this.changed, this.callback, valueCallback, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
        }
    }
}
