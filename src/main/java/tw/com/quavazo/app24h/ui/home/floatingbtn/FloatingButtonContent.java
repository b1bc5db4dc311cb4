package tw.com.quavazo.app24h.ui.home.floatingbtn;

import kotlin.Unit;

import androidx.compose.runtime.Composer;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tw.com.quavazo.app24h.ui.common.BannerVo;

/**
 * Holds one banner and its click callback for a FloatingBannerButton call, with kind choosing the branch.
 */
public final class FloatingButtonContent implements Function2 {
    public final int kind;
    public final BannerVo item;
    public final Function1 onClick;

    public FloatingButtonContent(BannerVo bannerVo, Function1 valueCallback2, int i, int i3) {
        this.kind = i3;
        this.item = bannerVo;
        this.onClick = valueCallback2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composerBase = (Composer) obj;
                ((Integer) obj2).getClass();
                // obj2 is only type-checked. The flags passed on come from updateChangedFlags(1) rather than
                // from the caller.
                int z = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FloatingBannerButtonKt.FloatingBannerButton(this.item, this.onClick, composerBase, z);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composerBase2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int z2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FloatingBannerButtonKt.FloatingBannerButton(this.item, this.onClick, composerBase2, z2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
