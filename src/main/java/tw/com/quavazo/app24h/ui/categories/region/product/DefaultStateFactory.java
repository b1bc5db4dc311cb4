package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.concurrent.ConcurrentHashMap;

import tw.com.quavazo.app24h.ui.categories.region.States;
import tw.com.quavazo.app24h.ui.collection.VideoPlayStatusEnum;
import tw.com.quavazo.app24h.ui.common.ProductSearchVoSerializer;
import tw.com.quavazo.app24h.ui.common.SalesStatus;

/**
 * Supplies an initial value chosen by kind. Kinds 2, 3 and those building E7.d_2 create a new
 * object on every call. Kind 20 returns the shared U6.u.a.
 */
public final class DefaultStateFactory implements h7.a_2 {
    public final int kind;

    public DefaultStateFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 28:
                return androidx.compose.runtime.b_2.q(null);
            case 27:
                // The enum's class name is a plain string, so moving or renaming
                // VideoPlayStatusEnum leaves it out of step. The same holds for SalesStatus in
                // kind 12.
                return E7.e0_2.f("tw.com.quavazo.app24h.ui.collection.VideoPlayStatusEnum", VideoPlayStatusEnum.values());
            case 26:
                return new E7.d_2(E7.t0_2.a, 0);
            case 25:
                return androidx.compose.runtime.b_2.q(Boolean.TRUE);
            case 24:
                return androidx.compose.runtime.b_2.q(States.EXPANDED);
            case 23:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 22:
                return androidx.compose.runtime.b_2.q(null);
            case 21:
                return androidx.compose.runtime.b_2.q(Boolean.TRUE);
            case 20:
                return U6.u.a;
            case 19:
                return new E7.d_2(ProductSearchVoSerializer.instance, 0);
            case 18:
                return new E7.d_2(E7.t0_2.a, 0);
            case 17:
                return new E7.d_2(E7.t0_2.a, 0);
            case 16:
                return new E7.d_2(E7.t0_2.a, 0);
            case 15:
                return new E7.d_2(E7.t0_2.a, 0);
            case 14:
                return new E7.d_2(E7.t0_2.a, 0);
            case 13:
                return new E7.d_2(E7.t0_2.a, 0);
            case 12:
                return E7.e0_2.f("tw.com.quavazo.app24h.ui.common.SalesStatus", SalesStatus.values());
            case 11:
                return new E7.d_2(E7.t0_2.a, 0);
            case 10:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 9:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 8:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 7:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 6:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 5:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 4:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 3:
                // Returns a fresh concurrent set on each call. As with ConcurrentHashMap keys,
                // adding null throws NullPointerException.
                return ConcurrentHashMap.newKeySet();
            case 2:
                return ConcurrentHashMap.newKeySet();
            case 1:
                return androidx.compose.runtime.b_2.q("");
            case 0:
                return androidx.compose.runtime.b_2.q("");
            // Negative kinds and kinds above 28 get the same null-valued state as kinds 22 and 28.
            default:
                return androidx.compose.runtime.b_2.q(null);
        }
    }
}
