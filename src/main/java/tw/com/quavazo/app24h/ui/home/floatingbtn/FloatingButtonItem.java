/*
 * Composable item body for a list of ad banners: given an index, it takes that BannerVo from
 * dataSource.bannerList, clips a padded modifier, makes it clickable with a remembered click
 * action, and passes the image string, that modifier and a remembered callback over visibility to
 * coil.compose.h_2.d with FillWidth scaling. The click action is rebuilt whenever selectedState,
 * onClick, the banner or the index tests as changed; the visibility callback is built on the first
 * composition and then kept. When Compose reports nothing to do, the body skips to the group end.
 */
package tw.com.quavazo.app24h.ui.home.floatingbtn;

import kotlin.Unit;

import android.content.Context;

import androidx.compose.foundation.layout.y0_2;
import androidx.compose.material.x0_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.layout.ContentScale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import tw.com.quavazo.app24h.ui.common.BannerVo;
import tw.com.quavazo.app24h.ui.customer.eTicket.StateCallback;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class FloatingButtonItem implements Function3 {
    public final PrestitialAdsBannerVo dataSource;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final Context context;
    public final MutableState selectedState;
    public final Function2 onClick;
    public final MutableState visibility;

    public FloatingButtonItem(PrestitialAdsBannerVo prestitialAdsBannerVo, float f, float f5, Context context, MutableState mutableState, Function2 suspendFunction2, MutableState mutableState2) {
        this.dataSource = prestitialAdsBannerVo;
        this.horizontalPadding = f;
        this.verticalPadding = f5;
        this.context = context;
        this.selectedState = mutableState;
        this.onClick = suspendFunction2;
        this.visibility = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The index is the first argument; a null throws on unboxing, and an index outside
        // bannerList throws at the get call below.
        int intValue = (Integer) obj;
        Composer composerKt = (Composer) obj2;
        int intValue2 = (Integer) obj3;
        // If bits 1 and 2 are clear, Compose's changed check on the index adds 4 when it changed
        // or 2 when it did not, so flags 0 with a new index become 4.
        if ((intValue2 & 6) == 0) {
            intValue2 |= ((ComposerImpl) composerKt).changed(intValue) ? 4 : 2;
        }
        boolean z = false;
        // Work runs unless the bits under 19 equal 18: flags 18 skip, while flags 17 or 20 run.
        boolean shouldRun = (intValue2 & 19) != 18;
        int i = intValue2 & 1;
        ComposerImpl composerImpl = (ComposerImpl) composerKt;
        if (composerImpl.shouldExecute(shouldRun, i)) {
            BannerVo bannerVo = (BannerVo) this.dataSource.bannerList.get(intValue);
            String str = bannerVo.bannerImage;
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.draw.ClipKt.clip(y0_2.r(y0_2.h(androidx.compose.ui.Modifier.Companion,
                    this.horizontalPadding), this.verticalPadding), k8.b_2.c);
            MutableState mutableState = this.selectedState;
            boolean g = composerImpl.changed(mutableState);
            Function2 suspendFunction2 = this.onClick;
            // (intValue2 & 14) == 4 holds when the index was flagged as changed; combined with the
            // other changed checks, it forces a new click action.
            boolean g7 = g | composerImpl.changed(suspendFunction2) | composerImpl.changed(bannerVo) | ((intValue2 & 14) == 4 ? true : z);
            Object rememberedClick = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // getEmpty marks a slot that has not been filled yet, so a click action is built on
            // first composition and again after any input change, with kind 7 passed to x0_2.
            if (g7 || rememberedClick == empty) {
                x0_2 clickAction = new x0_2(suspendFunction2, bannerVo, intValue, mutableState, 7);
                composerImpl.updateRememberedValue(clickAction);
                rememberedClick = clickAction;
            }
            kotlin.jvm.functions.Function0 onItemClick = (kotlin.jvm.functions.Function0) rememberedClick;
            androidx.compose.ui.Modifier clickableModifier = NavUtilsKt.clickableWithEventDefaults(modifier, this.context, null, onItemClick, 2);
            // Compose matches remembered values by the order they are read, so this slot must stay
            // after the click action's; reordering the reads or making either conditional would
            // hand one slot the other's value.
            Object rememberedState = composerImpl.rememberedValue();
            // Unlike the click action, this callback has no change checks, so once stored it keeps
            // the visibility state it was built with.
            if (rememberedState == empty) {
                rememberedState = new StateCallback(this.visibility, 13);
                composerImpl.updateRememberedValue(rememberedState);
            }
            coil.compose.h_2.d(str, "", clickableModifier, (Function1) rememberedState, ContentScale.Companion.getFillWidth(), composerImpl, 100663344, 128760);
        } else {
            // Reached when shouldExecute is false: nothing is drawn and the earlier output of this
            // group is kept.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
