/*
 * Returns null from invoke for id 0, id 1 and any other id, so NONE and NOTHING behave alike.
 */
package tw.com.quavazo.app24h.util;

import kotlin.jvm.functions.Function0;

/**
 * Supplier whose variants all return null.
 */
public final class NullSupplier implements Function0 {
    public static final NullSupplier NONE = new NullSupplier(0);
    public static final NullSupplier NOTHING = new NullSupplier(1);
    /**
     * The id only picks the switch branch; it never changes the returned value.
     */
    public final int id;

    public NullSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return null;
            default:
                return null;
        }
    }
}
