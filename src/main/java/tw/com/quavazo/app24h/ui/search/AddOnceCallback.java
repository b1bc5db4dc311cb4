/*
 * Calls onAdded with the captured index only when the captured value is newly added to the shared
 * set seen, so instances sharing one set report each distinct value once. Both mode branches run
 * the same code.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.Set;

public final class AddOnceCallback implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Set seen;
    public final String value;
    public final kotlin.jvm.functions.Function1 onAdded;
    public final int index;

    public AddOnceCallback(Set seen, String value, kotlin.jvm.functions.Function1 onAdded, int index, int mode) {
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
                // Set.add returns false for a value already present; for example, with seen
                // already holding "tv", a second callback for "tv" skips onAdded.
                if (this.seen.add(this.value)) {
                    this.onAdded.invoke(Integer.valueOf(this.index));
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (this.seen.add(this.value)) {
                    this.onAdded.invoke(Integer.valueOf(this.index));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
