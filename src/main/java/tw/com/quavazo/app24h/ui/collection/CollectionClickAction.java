/*
 * Builds a no-argument action that reads the link from a held VideoRegionVo each time it runs and
 * passes that link to a one-argument callback.
 */
package tw.com.quavazo.app24h.ui.collection;


public final class CollectionClickAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;
    public final VideoRegionVo holder;

    public CollectionClickAction(kotlin.jvm.functions.Function1 callback, VideoRegionVo videoRegionVo, int i) {
        this.variant = i;
        this.callback = callback;
        this.holder = videoRegionVo;
    }

    @Override
    public final Object invoke() {
        String str;
        // Every variant value takes the same path, and the link is read when the action runs, not
        // when it is built.
        switch (this.variant) {
            case 0:
                str = this.holder.getLink();
                this.callback.invoke(str);
                break;
            default:
                str = this.holder.getLink();
                this.callback.invoke(str);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
