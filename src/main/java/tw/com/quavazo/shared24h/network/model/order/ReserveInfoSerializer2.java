/*
 * Provides one shared instance, built when the class loads. It passes
 * ReserveInfo.Companion.serializer() to the WrappingSerializer superclass as its element
 * serializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;
import serialization.WrappingSerializer;

public final class ReserveInfoSerializer2 extends WrappingSerializer {
    public static final ReserveInfoSerializer2 INSTANCE;

    static {
        INSTANCE = new ReserveInfoSerializer2(ReserveInfo.Companion.serializer());
    }

    public ReserveInfoSerializer2(KSerializer elementSerializer) {
        super(elementSerializer);
    }
}
