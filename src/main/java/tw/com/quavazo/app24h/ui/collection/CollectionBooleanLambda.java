package tw.com.quavazo.app24h.ui.collection;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import h7.p_2;

public final class CollectionBooleanLambda implements p_2 {
    public final boolean holder;

    /**
     * The flag is fixed here, and every call renders BottomTip with that same value.
     */
    public CollectionBooleanLambda(int i, boolean z) {
        this.holder = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CollectionScreenContent.BottomTip(this.holder, (n_2) obj, b_2.y(1));
        return U6.u.a;
    }
}
