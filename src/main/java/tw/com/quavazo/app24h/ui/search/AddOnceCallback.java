package tw.com.quavazo.app24h.ui.search;

import java.util.Set;

/**
 * Calls onAdded with index only the first time value enters seen. seen is owned by the caller and
 * is changed here, so instances that share it fire once per distinct value.
 */
public final class AddOnceCallback implements h7.a_2 {
    public final int mode;
    public final Set seen;
    public final String value;
    public final h7.l_2 onAdded;
    public final int index;

    public AddOnceCallback(Set seen, String value, h7.l_2 onAdded, int index, int mode) {
        this.mode = mode;
        this.seen = seen;
        this.value = value;
        this.onAdded = onAdded;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Set.add returns false for a value already present, so repeat clicks do nothing.
                if (this.seen.add(this.value)) {
                    this.onAdded.invoke(Integer.valueOf(this.index));
                }
                return U6.u.a;
            default:
                if (this.seen.add(this.value)) {
                    this.onAdded.invoke(Integer.valueOf(this.index));
                }
                return U6.u.a;
        }
    }
}
