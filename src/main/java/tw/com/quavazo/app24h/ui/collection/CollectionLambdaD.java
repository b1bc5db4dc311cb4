/*
 * Holds a title, a Function0, a Function1 and an int. When invoked with a Composer, variant 0
 * passes them to CollectionScreenContent.showSalesRankPage and every other variant passes the same
 * values to U_2.d. The two constructors differ in parameter order and in which int becomes flags.
 */
package tw.com.quavazo.app24h.ui.collection;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.U_2;

public final class CollectionLambdaD implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;
    public final int flags;
    public final kotlin.jvm.functions.Function0 onAction;
    public final String title;

    /**
     * Always variant 0. flags comes from i, and i2 is not stored.
     */
    public CollectionLambdaD(String str, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 callback, int i, int i2) {
        this.variant = 0;
        this.title = str;
        this.onAction = onAction;
        this.callback = callback;
        this.flags = i;
    }

    /**
     * The variant comes from i3 and flags from i2, while i is dropped. The two function parameters
     * also appear in the opposite order from the other constructor.
     */
    public CollectionLambdaD(String str, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 onAction, int i, int i2, int i3) {
        this.variant = i3;
        this.title = str;
        this.callback = callback;
        this.onAction = onAction;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // flags is passed as an ordinary argument, separate from the changed-flags value
                // computed here.
                CollectionScreenContent.showSalesRankPage(this.flags, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433), (androidx.compose.runtime.Composer) obj, this.onAction, this.callback, this.title);
                break;
            case 1:
                U_2.d(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385), this.flags, (androidx.compose.runtime.Composer) obj, this.onAction, this.callback, this.title);
                break;
            default:
                U_2.d(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385), this.flags, (androidx.compose.runtime.Composer) obj, this.onAction, this.callback, this.title);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
