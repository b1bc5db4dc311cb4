/*
 * Draws one item of a lazy list as a clipped, clickable remote image, with the item class and
 * layout set by the type chosen at construction. Each invoke reads the item at the given index and
 * builds a sized, rounded modifier. It keeps a click object in the composer's remembered slot and
 * rebuilds it only when the callback, the item or the index changes. The click modifier wraps that
 * object with the stored Context, and RemoteImage draws the item's imageUrl with fill-width
 * scaling. When the composer says to skip, the whole group is left as it was.
 */
package app.home.campaign;

import android.content.Context;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.Modifier;

import java.util.List;

import tw.com.quavazo.app24h.service.ComposeUtilsKt;
import tw.com.quavazo.app24h.ui.common.BannerVo;
import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.ui.home.fixed.FestivalNodeVo;
import tw.com.quavazo.app24h.util.NavUtilsKt;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import theme.AppShapes;
import kotlin.Unit;

/**
 * The lazy list calls this with the item scope, the index, the composer and the change bits, in
 * that order; type decides which element class the list must hold.
 */
public final class ItemContent implements Function4 {
    /**
     * 0 expects BannerVo elements, 1 and 2 expect CampaignNodeVo, and any other value expects
     * FestivalNodeVo; a list with the wrong element class throws ClassCastException at the cast in
     * invoke.
     */
    public final int type;
    public final List items;

    /**
     * Narrowed to float, along with itemHeight, only when it is passed into the modifier chain.
     */
    public final double itemWidth;

    public final double itemHeight;

    public final Context context;

    /**
     * Each item wraps this in its own remembered click object, so passing a different onClick
     * makes every item rebuild that object.
     */
    public final Function2 onClick;

    /**
     * type comes last in the parameter list although it is the first field.
     */
    public ItemContent(List list, double width, double height, Context context, Function2 onClick, int type) {
        this.type = type;
        this.items = list;
        this.itemWidth = width;
        this.itemHeight = height;
        this.context = context;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.type) {
            case 0: {
                LazyItemScope itemScope = (LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Bits 1-2 (mask 6) record whether itemScope changed: if the caller left them at
                // zero, the composer is asked and 4 (changed) or 2 (same) is stored.
                if ((changed & 6) == 0) {
                    changed |= ((Composer) composer).changed(itemScope) ? 4 : 2;
                }
                // Bits 4-5 (mask 48) do the same for index: 32 means changed and 16 means same.
                if ((changed & 48) == 0) {
                    changed |= ((Composer) composer).changed(index) ? 32 : 16;
                }
                Composer composerImpl = (Composer) composer;
                // Skip the item when none of its inputs changed
                if (composerImpl.shouldExecute((changed & 147) != 146, changed & 1)) {
                    // Throws IndexOutOfBoundsException if index falls outside items, and
                    // ClassCastException if the element is not a BannerVo.
                    BannerVo bannerVo = (BannerVo) this.items.get(index);
                    // Each branch opens a replaceable group with its own key and must close it
                    // with endReplaceGroup before it returns.
                    composerImpl.startReplaceGroup(1011885452);
                    String str = bannerVo.imageUrl;
                    // Unlike the other branches, this chain starts from the bare Modifier, with no
                    // fillMaxWidth before the width and height are applied.
                    androidx.compose.ui.Modifier sizedModifier = y0_2.h(y0_2.r(Modifier.Companion, (float) this.itemWidth), (float) this.itemHeight);

                    androidx.compose.ui.Modifier clippedModifier = androidx.compose.ui.draw.ClipKt.clip(sizedModifier, AppShapes.roundedShape);

                    Function2 onClick = this.onClick;
                    // The index term is true when bit 32 says the index changed; otherwise the
                    // composer is asked only if (changed & 112) ^ 48 is above 32. Trace: with bit
                    // 16 set and bits 32 and 64 clear, 16 ^ 48 = 32, which is not above 32, and 16
                    // != 32, so the index term adds false. The non-short-circuit | makes both
                    // changed calls always run.
                    boolean changedInputs = composerImpl.changed(onClick) | composerImpl.changed(bannerVo)
                            | (((changed & 112) ^ 48) > 32 && composerImpl.changed(index) || (changed & 48) == 32);
                    Object remembered = composerImpl.rememberedValue();
                    // Composer.Companion.getEmpty() marks a slot that was never written, so the
                    // first composition always creates the click object.
                    if (changedInputs || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DeferredCallback(onClick, bannerVo, index, 0);
                        composerImpl.updateRememberedValue(remembered);
                    }

                    // The remembered value is cast to Function0, so the stored object must be
                    // callable with no arguments.
                    androidx.compose.ui.Modifier clickableWithEventDefaults = NavUtilsKt.clickableWithEventDefaults(clippedModifier, this.context, null, (Function0) remembered, 2);
                    // Type 0 passes true for the last boolean, where the other branches pass
                    // false, and it also passes different trailing bit masks.
                    CommonComposables.RemoteImage(clickableWithEventDefaults, str, null, null, null, ContentScale.Companion.getFillWidth(), null, null, 0L, false, true, composerImpl, 196608, 6, 988);
                    composerImpl.endReplaceGroup();
                } else {
                    // Reached when shouldExecute returns false, so this item keeps what it
                    // composed before.
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                LazyItemScope itemScope = (LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 6) == 0) {
                    changed |= ((Composer) composer).changed(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= ((Composer) composer).changed(index) ? 32 : 16;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 147) != 146, changed & 1)) {
                    // Branches 1 and 2 are the same except for the group key and the final int
                    // given to BannerItemClick: 0 here and 1 in branch 2.
                    CampaignNodeVo campaignNodeVo = (CampaignNodeVo) this.items.get(index);
                    composerImpl.startReplaceGroup(-836906976);
                    String str = campaignNodeVo.imageUrl;
                    androidx.compose.ui.Modifier clippedModifier = androidx.compose.ui.draw.ClipKt.clip(y0_2.h(y0_2.r(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), (float) this.itemWidth), (float) this.itemHeight), AppShapes.roundedShape);
                    Function2 onClick = this.onClick;
                    boolean changedInputs = composerImpl.changed(onClick) | composerImpl.changed(campaignNodeVo)
                            | (((changed & 112) ^ 48) > 32 && composerImpl.changed(index) || (changed & 48) == 32);
                    Object remembered = composerImpl.rememberedValue();
                    if (changedInputs || remembered == Composer.Companion.getEmpty()) {
                        remembered = new BannerItemClick(onClick, campaignNodeVo, index, 0);
                        composerImpl.updateRememberedValue(remembered);
                    }

                    androidx.compose.ui.Modifier clickableWithEventDefaults = NavUtilsKt.clickableWithEventDefaults(clippedModifier, this.context, null, (Function0) remembered, 2);
                    CommonComposables.RemoteImage(clickableWithEventDefaults, str, null, null, null, ContentScale.Companion.getFillWidth(), null, null, 0L, false, false, composerImpl, 196608, 0, 2012);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 2: {
                LazyItemScope itemScope = (LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 6) == 0) {
                    changed |= ((Composer) composer).changed(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= ((Composer) composer).changed(index) ? 32 : 16;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 147) != 146, changed & 1)) {
                    CampaignNodeVo campaignNodeVo = (CampaignNodeVo) this.items.get(index);
                    composerImpl.startReplaceGroup(1995045418);
                    String str = campaignNodeVo.imageUrl;
                    androidx.compose.ui.Modifier clippedModifier = androidx.compose.ui.draw.ClipKt.clip(y0_2.h(y0_2.r(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), (float) this.itemWidth), (float) this.itemHeight), AppShapes.roundedShape);
                    Function2 onClick = this.onClick;
                    boolean changedInputs = composerImpl.changed(onClick) | composerImpl.changed(campaignNodeVo)
                            | (((changed & 112) ^ 48) > 32 && composerImpl.changed(index) || (changed & 48) == 32);
                    Object remembered = composerImpl.rememberedValue();
                    if (changedInputs || remembered == Composer.Companion.getEmpty()) {
                        remembered = new BannerItemClick(onClick, campaignNodeVo, index, 1);
                        composerImpl.updateRememberedValue(remembered);
                    }

                    androidx.compose.ui.Modifier clickableWithEventDefaults = NavUtilsKt.clickableWithEventDefaults(clippedModifier, this.context, null, (Function0) remembered, 2);
                    CommonComposables.RemoteImage(clickableWithEventDefaults, str, null, null, null, ContentScale.Companion.getFillWidth(), null, null, 0L, false, false, composerImpl, 196608, 0, 2012);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope itemScope = (LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 6) == 0) {
                    changed |= ((Composer) composer).changed(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= ((Composer) composer).changed(index) ? 32 : 16;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 147) != 146, changed & 1)) {
                    // Any type other than 0, 1 or 2 lands here, and the element must be a
                    // FestivalNodeVo.
                    FestivalNodeVo festivalNodeVo = (FestivalNodeVo) this.items.get(index);
                    composerImpl.startReplaceGroup(41869745);
                    String str = festivalNodeVo.imageUrl;
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    androidx.compose.ui.Modifier sizedModifier = y0_2.h(y0_2.r(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), (float) this.itemWidth), (float) this.itemHeight);

                    androidx.compose.ui.Modifier clippedModifier = androidx.compose.ui.draw.ClipKt.clip(sizedModifier, AppShapes.roundedShape);

                    Function2 onClick = this.onClick;
                    boolean changedInputs = composerImpl.changed(onClick) | composerImpl.changed(festivalNodeVo);
                    // This is the same three-part test as in the other branches, split over two
                    // statements; the index term is ORed in last.
                    changedInputs = (((changed & 112) ^ 48) > 32 && composerImpl.changed(index) || (changed & 48) == 32) | changedInputs;
                    Object remembered = composerImpl.rememberedValue();
                    if (changedInputs || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DeferredCallback(onClick, festivalNodeVo, index, 12);
                        composerImpl.updateRememberedValue(remembered);
                    }

                    androidx.compose.ui.Modifier clickableWithEventDefaults = NavUtilsKt.clickableWithEventDefaults(clippedModifier, this.context, null, (Function0) remembered, 2);
                    // Only this branch adds a test tag, built from the pattern home_festival_%s
                    // with the index as its single argument.
                    CommonComposables.RemoteImage(ComposeUtilsKt.testTagFormattedModifier(new Object[]{index}, 1, "home_festival_%s", clickableWithEventDefaults), str, null, null, null, ContentScale.Companion.getFillWidth(), null, null, 0L, false, false, composerImpl, 196608, 0, 2012);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
