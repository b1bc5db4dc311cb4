/*
 * Deferred click handler: invoke calls action with the stored banner and index, then returns Unit.
 * Kind 0, kind 1 and any other value all run the identical call, so kind does not change the
 * outcome.
 */
package app.home.campaign;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tw.com.quavazo.app24h.ui.common.BannerVo;
import kotlin.jvm.functions.Function2;

public final class IndexedAction implements Function0 {
    public final int kind;
    public final BannerVo item;
    public final int index;
    public final Function2 action;

    /**
     * The arguments come in the order action, banner, index, kind.
     */
    public IndexedAction(Function2 function2, BannerVo bannerVo, int n, int n2) {
        this.kind = n2;
        this.action = function2;
        this.item = bannerVo;
        this.index = n;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.action.invoke(this.item, this.index);
                break;
            }
            case 1: {
                this.action.invoke(this.item, this.index);
                break;
            }
            default: {
                this.action.invoke(this.item, this.index);
            }
        }
        return Unit.INSTANCE;
    }
}
