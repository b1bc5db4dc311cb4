package tw.com.quavazo.app24h.ui.search;

import java.util.Set;

/**
 * Checks membership again on each invoke, so later changes to the set are seen. The result passes
 * through q, and every classId behaves the same.
 */
public final class SetContainsState implements h7.a_2 {
    public final int classId;
    public final Set keys;
    public final String key;

    public SetContainsState(Set set, String str, int i) {
        this.classId = i;
        this.keys = set;
        this.key = str;
    }

    @Override // h7.a_2
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return androidx.compose.runtime.b_2.q(this.keys.contains(this.key));
            default:
                return androidx.compose.runtime.b_2.q(this.keys.contains(this.key));
        }
    }
}
