/*
 * Captures the seven arguments for one HeroBannerBlock call so it can run later as a two-argument
 * composable lambda; invoke takes the Composer as its first argument and forwards every stored
 * value with fresh change flags.
 */
package tw.com.quavazo.app24h.ui.home.fixed;


import java.util.List;

public final class FixedBlockContent implements kotlin.jvm.functions.Function2 {
    public final boolean visible;
    public final List items;
    public final List secondaryItems;
    public final float spacing;
    public final kotlin.jvm.functions.Function3 content;
    public final kotlin.jvm.functions.Function1 onItemSelected;
    public final kotlin.jvm.functions.Function2 footer;

    public FixedBlockContent(boolean z, List list, List list2, float f, kotlin.jvm.functions.Function3 function3, kotlin.jvm.functions.Function1 valueCallback2, kotlin.jvm.functions.Function2 suspendFunction2, int i) {
        this.visible = z;
        this.items = list;
        this.secondaryItems = list2;
        this.spacing = f;
        this.content = function3;
        this.onItemSelected = valueCallback2;
        this.footer = suspendFunction2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer; any other type throws ClassCastException here,
        // before HeroBannerBlock runs.
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // obj2 is only checked to be an Integer. The value from updateChangedFlags(1) is sent onward in its
        // place.
        int z = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Arguments keep constructor order, with the composer and the computed flags last, so
        // swapping the two lists or the callbacks in the constructor changes what HeroBannerBlock
        // receives.
        HeroBannerBlockKt.HeroBannerBlock(this.visible, this.items, this.secondaryItems, this.spacing, this.content, this.onItemSelected, this.footer, composerBase, z);
        return kotlin.Unit.INSTANCE;
    }
}
