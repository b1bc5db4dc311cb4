package app.home.campaign;

import android.content.Context;

import androidx.compose.foundation.layout.y0_2;
import androidx.compose.foundation.lazy.c_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.layout.j_2;
import androidx.compose.ui.p_2;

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
 * Supplies one list item per index. type picks the element class expected in items: 0 BannerVo, 1
 * and 2 CampaignNodeVo, any other value FestivalNodeVo. A mismatch throws ClassCastException at
 * the cast after get.
 */
public final class ItemContent implements Function4 {
    public final int type;
    public final List items;

    /**
     * Stored as double and narrowed to float each time a size modifier is built.
     */
    public final double itemWidth;

    public final double itemHeight;

    public final Context context;

    public final Function2 onClick;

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
        // Every branch repeats the same flag handling. They differ in the element cast, the
        // modifier chain, the callback class and its last argument, and the image call's
        // arguments.
        switch (this.type) {
            case 0: {
                c_2 itemScope = (c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                n_2 composer = (n_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Bits 2 and 4 are both clear only when the caller left the scope's status open.
                // It is then filled in with 4 or 2, so afterwards at least one of the two is set.
                if ((changed & 6) == 0) {
                    changed |= ((s_2) composer).g(itemScope) ? 4 : 2;
                }
                // Same pattern for index, using bits 16 and 32.
                if ((changed & 48) == 0) {
                    changed |= ((s_2) composer).e(index) ? 32 : 16;
                }
                // 147 is 128+16+2+1 and 146 is 128+16+2, so the second argument is false only when
                // bits 2, 16 and 128 are set and bit 1 is clear.
                s_2 composerImpl = (s_2) composer;
                // Skip the item when none of its inputs changed
                if (composerImpl.S(changed & 1, (changed & 147) != 146)) {
                    // index must be within items, or List.get throws IndexOutOfBoundsException.
                    BannerVo bannerVo = (BannerVo) this.items.get(index);
                    composerImpl.b0(1011885452);
                    String str = bannerVo.imageUrl;
                    // Unlike the other types, no y0_2.f(…, 1.0f) step comes before the width and
                    // height.
                    androidx.compose.ui.s_2 sizedModifier = y0_2.h(y0_2.r(p_2.a, (float) this.itemWidth), (float) this.itemHeight);

                    androidx.compose.ui.s_2 clippedModifier = androidx.compose.ui.draw.g_2.b(sizedModifier, AppShapes.roundedShape);

                    Function2 onClick = this.onClick;
                    // When changed & 112 is 16 or 32, the XOR gives 32 or 16, which is not above
                    // 32, so bit 32 alone decides. Any other value asks e(index) again.
                    boolean changedInputs = composerImpl.g(onClick) | composerImpl.g(bannerVo)
                            | (((changed & 112) ^ 48) > 32 && composerImpl.e(index) || (changed & 48) == 32);
                    Object remembered = composerImpl.P();
                    if (changedInputs || remembered == m_2.a) {
                        // A new callback is built only when a check is true or the stored value is
                        // m_2.a. Otherwise later passes reuse the stored one for the same onClick,
                        // item and index.
                        remembered = new DeferredCallback(onClick, bannerVo, index, 0);
                        composerImpl.m0(remembered);
                    }

                    androidx.compose.ui.s_2 clickableWithEventDefaults = NavUtilsKt.clickableWithEventDefaults(clippedModifier, this.context, null, (Function0) remembered, 2);
                    // Type 0 passes true where the other types pass false, and it has its own
                    // trailing ints (6, 988 against 0, 2012).
                    CommonComposables.RemoteImage(clickableWithEventDefaults, str, null, null, null, j_2.d, null, null, 0L, false, true, composerImpl, 196608, 6, 988);
                    composerImpl.q(false);
                } else {
                    composerImpl.V();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                c_2 itemScope = (c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                n_2 composer = (n_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 6) == 0) {
                    changed |= ((s_2) composer).g(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= ((s_2) composer).e(index) ? 32 : 16;
                }
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.S(changed & 1, (changed & 147) != 146)) {
                    // Types 1 and 2 are identical except for the group key and the last
                    // BannerItemClick argument (0 here, 1 in type 2).
                    CampaignNodeVo campaignNodeVo = (CampaignNodeVo) this.items.get(index);
                    composerImpl.b0(-836906976);
                    String str = campaignNodeVo.imageUrl;
                    androidx.compose.ui.s_2 clippedModifier = androidx.compose.ui.draw.g_2.b(y0_2.h(y0_2.r(y0_2.f(p_2.a, 1.0f), (float) this.itemWidth), (float) this.itemHeight), AppShapes.roundedShape);
                    Function2 onClick = this.onClick;
                    boolean changedInputs = composerImpl.g(onClick) | composerImpl.g(campaignNodeVo)
                            | (((changed & 112) ^ 48) > 32 && composerImpl.e(index) || (changed & 48) == 32);
                    Object remembered = composerImpl.P();
                    if (changedInputs || remembered == m_2.a) {
                        remembered = new BannerItemClick(onClick, campaignNodeVo, index, 0);
                        composerImpl.m0(remembered);
                    }

                    androidx.compose.ui.s_2 clickableWithEventDefaults = NavUtilsKt.clickableWithEventDefaults(clippedModifier, this.context, null, (Function0) remembered, 2);
                    CommonComposables.RemoteImage(clickableWithEventDefaults, str, null, null, null, j_2.d, null, null, 0L, false, false, composerImpl, 196608, 0, 2012);
                    composerImpl.q(false);
                } else {
                    composerImpl.V();
                }

                return Unit.INSTANCE;
            }
            case 2: {
                c_2 itemScope = (c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                n_2 composer = (n_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 6) == 0) {
                    changed |= ((s_2) composer).g(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= ((s_2) composer).e(index) ? 32 : 16;
                }
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.S(changed & 1, (changed & 147) != 146)) {
                    CampaignNodeVo campaignNodeVo = (CampaignNodeVo) this.items.get(index);
                    composerImpl.b0(1995045418);
                    String str = campaignNodeVo.imageUrl;
                    androidx.compose.ui.s_2 clippedModifier = androidx.compose.ui.draw.g_2.b(y0_2.h(y0_2.r(y0_2.f(p_2.a, 1.0f), (float) this.itemWidth), (float) this.itemHeight), AppShapes.roundedShape);
                    Function2 onClick = this.onClick;
                    boolean changedInputs = composerImpl.g(onClick) | composerImpl.g(campaignNodeVo)
                            | (((changed & 112) ^ 48) > 32 && composerImpl.e(index) || (changed & 48) == 32);
                    Object remembered = composerImpl.P();
                    if (changedInputs || remembered == m_2.a) {
                        remembered = new BannerItemClick(onClick, campaignNodeVo, index, 1);
                        composerImpl.m0(remembered);
                    }

                    androidx.compose.ui.s_2 clickableWithEventDefaults = NavUtilsKt.clickableWithEventDefaults(clippedModifier, this.context, null, (Function0) remembered, 2);
                    CommonComposables.RemoteImage(clickableWithEventDefaults, str, null, null, null, j_2.d, null, null, 0L, false, false, composerImpl, 196608, 0, 2012);
                    composerImpl.q(false);
                } else {
                    composerImpl.V();
                }

                return Unit.INSTANCE;
            }
            default: {
                c_2 itemScope = (c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                n_2 composer = (n_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 6) == 0) {
                    changed |= ((s_2) composer).g(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= ((s_2) composer).e(index) ? 32 : 16;
                }
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.S(changed & 1, (changed & 147) != 146)) {
                    // Reached for every type other than 0, 1 and 2.
                    FestivalNodeVo festivalNodeVo = (FestivalNodeVo) this.items.get(index);
                    composerImpl.b0(41869745);
                    String str = festivalNodeVo.imageUrl;
                    p_2 modifierCompanion = p_2.a;
                    androidx.compose.ui.s_2 sizedModifier = y0_2.h(y0_2.r(y0_2.f(modifierCompanion, 1.0f), (float) this.itemWidth), (float) this.itemHeight);

                    androidx.compose.ui.s_2 clippedModifier = androidx.compose.ui.draw.g_2.b(sizedModifier, AppShapes.roundedShape);

                    Function2 onClick = this.onClick;
                    boolean changedInputs = composerImpl.g(onClick) | composerImpl.g(festivalNodeVo);
                    // Same rule as the other branches, split over two statements.
                    changedInputs = (((changed & 112) ^ 48) > 32 && composerImpl.e(index) || (changed & 48) == 32) | changedInputs;
                    Object remembered = composerImpl.P();
                    if (changedInputs || remembered == m_2.a) {
                        remembered = new DeferredCallback(onClick, festivalNodeVo, index, 12);
                        composerImpl.m0(remembered);
                    }

                    androidx.compose.ui.s_2 clickableWithEventDefaults = NavUtilsKt.clickableWithEventDefaults(clippedModifier, this.context, null, (Function0) remembered, 2);
                    // index is passed as the single argument (count 1) for the "home_festival_%s"
                    // pattern. Only this type adds a test tag to its items.
                    CommonComposables.RemoteImage(ComposeUtilsKt.testTagFormattedModifier(new Object[]{index}, 1, "home_festival_%s", clickableWithEventDefaults), str, null, null, null, j_2.d, null, null, 0L, false, false, composerImpl, 196608, 0, 2012);
                    composerImpl.q(false);
                } else {
                    composerImpl.V();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
