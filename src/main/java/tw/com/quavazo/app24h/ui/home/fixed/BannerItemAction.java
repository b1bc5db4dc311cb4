/*
 * Deferred click callback for one banner: invoke passes the stored banner, its position boxed as
 * an Integer, and a block value to the stored three-argument action, then returns Unit. Kind 0
 * tags the call with HERO2's value, and any other kind uses GOLD's.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

import tw.com.quavazo.app24h.ui.common.BannerVo;
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum;

public final class BannerItemAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function3 action;
    public final BannerVo item;
    public final int position;

    /**
     * The third argument is the position and the fourth is the kind, so HeroBannerItem's call
     * ending in (intValue, 0) stores position intValue with kind 0, which selects HERO2.
     */
    public BannerItemAction(kotlin.jvm.functions.Function3 function3, BannerVo bannerVo, int i, int i5) {
        this.kind = i5;
        this.action = function3;
        this.item = bannerVo;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function3 function3 = this.action;
                BannerVo bannerVo = this.item;
                int i = this.position;
                function3.invoke(bannerVo, Integer.valueOf(i), HomeBlockEnum.HERO2.getValue());
                break;
            default:
                kotlin.jvm.functions.Function3 function32 = this.action;
                BannerVo bannerVo2 = this.item;
                int i3 = this.position;
                function32.invoke(bannerVo2, Integer.valueOf(i3), HomeBlockEnum.GOLD.getValue());
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
