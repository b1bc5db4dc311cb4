package tw.com.quavazo.app24h.ui.product.notice;

import E7.V_2;
import E7.d_2;
import E7.t0_2;

import androidx.compose.runtime.b_2;

import java.util.concurrent.ConcurrentHashMap;

import tw.com.quavazo.app24h.ui.categories.region.States;

/**
 * type picks which object invoke returns; each call runs the constructor or factory again rather
 * than returning a cached value.
 */
public final class NoticeStateFactory implements h7.a_2 {
    public final int type;

    public NoticeStateFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Types 0 and 1 are the only ones wrapped in d_2. Type 1 uses the same
                // HtmlTextVoSerializer that NoticeCompanion returns.
                return new d_2(new V_2(t0_2.a, t0_2.a, 1), 0);
            case 1:
                return new d_2(HtmlTextVoSerializer.INSTANCE, 0);
            case 2:
                return b_2.q(Boolean.TRUE);
            case 3:
                return b_2.q(Boolean.TRUE);
            case 4:
                return b_2.q(Boolean.FALSE);
            case 5:
                return b_2.q(Boolean.TRUE);
            case 6:
                return b_2.q(Boolean.FALSE);
            case 7:
                // Types 7 and 17 start from null, so whoever reads them must handle an absent
                // value.
                return b_2.q(null);
            case 8:
                return b_2.q(Boolean.FALSE);
            case 9:
                return b_2.q(Boolean.FALSE);
            case 10:
                return b_2.q(Boolean.FALSE);
            case 11:
                return b_2.q(Boolean.FALSE);
            case 12:
                return b_2.q(Boolean.FALSE);
            case 13:
                return b_2.q(Boolean.FALSE);
            case 14:
                return b_2.q(Boolean.FALSE);
            case 15:
                return b_2.q(Boolean.FALSE);
            case 16:
                return b_2.q(Boolean.FALSE);
            case 17:
                return b_2.q(null);
            case 18:
                return b_2.q(Boolean.TRUE);
            case 19:
                return b_2.q(Boolean.FALSE);
            case 20:
                return b_2.q(States.EXPANDED);
            case 21:
                // Types 21 to 23 each return a new concurrent key set, which several threads can
                // add to.
                return ConcurrentHashMap.newKeySet();
            case 22:
                return ConcurrentHashMap.newKeySet();
            case 23:
                return ConcurrentHashMap.newKeySet();
            case 24:
                return b_2.q(Boolean.FALSE);
            case 25:
                return b_2.q(Boolean.FALSE);
            case 26:
                return b_2.q(Boolean.FALSE);
            case 27:
                return b_2.q(Boolean.FALSE);
            case 28:
                return b_2.q(Boolean.TRUE);
            // Any type outside 0 to 28, including negatives, gets the same value as the FALSE
            // cases.
            default:
                return b_2.q(Boolean.FALSE);
        }
    }
}
