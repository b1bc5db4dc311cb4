/*
 * Renders CollectionScreenContent.BottomTip with a stored boolean each time it is invoked with a
 * Composer; the int constructor argument is not kept.
 */
package tw.com.quavazo.app24h.ui.collection;


public final class CollectionBooleanLambda implements kotlin.jvm.functions.Function2 {
    public final boolean holder;

    public CollectionBooleanLambda(int i, boolean z) {
        this.holder = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CollectionScreenContent.BottomTip(this.holder, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
