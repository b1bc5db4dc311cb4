package tw.com.quavazo.app24h.ui.collection;

import h7.a_2;
import h7.l_2;

public final class CollectionClickAction implements a_2 {
    public final int variant;
    public final l_2 callback;
    public final VideoRegionVo holder;

    public CollectionClickAction(l_2 callback, VideoRegionVo videoRegionVo, int i) {
        this.variant = i;
        this.callback = callback;
        this.holder = videoRegionVo;
    }

    /**
     * Both branches pass the holder's link to callback, so variant does not change the result.
     * Holder must not be null.
     */
    @Override
    public final Object invoke() {
        String str;
        switch (this.variant) {
            case 0:
                str = this.holder.link;
                this.callback.invoke(str);
                break;
            default:
                str = this.holder.link;
                this.callback.invoke(str);
                break;
        }
        return U6.u.a;
    }
}
