package tw.com.quavazo.app24h.ui.collection;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.U_2;
import h7.a_2;
import h7.l_2;
import h7.p_2;

public final class CollectionLambdaD implements p_2 {
    public final int variant;
    public final l_2 callback;
    public final int flags;
    public final a_2 onAction;
    public final String title;

    /**
     * Always sets variant 0, which calls showSalesRankPage. flags comes from i.
     */
    public CollectionLambdaD(String str, a_2 onAction, l_2 callback, int i, int i2) {
        this.variant = 0;
        this.title = str;
        this.onAction = onAction;
        this.callback = callback;
        this.flags = i;
    }

    /**
     * Variant comes from i3 and flags from i2. Any variant other than 0 calls U_2.d.
     */
    public CollectionLambdaD(String str, l_2 callback, a_2 onAction, int i, int i2, int i3) {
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
                // Here flags leads the argument list, but for U_2.d it comes second.
                CollectionScreenContent.showSalesRankPage(this.flags, b_2.y(433), (n_2) obj, this.onAction, this.callback, this.title);
                break;
            case 1:
                U_2.d(b_2.y(385), this.flags, (n_2) obj, this.onAction, this.callback, this.title);
                break;
            default:
                U_2.d(b_2.y(385), this.flags, (n_2) obj, this.onAction, this.callback, this.title);
                break;
        }
        return U6.u.a;
    }
}
