/*
 * Returns the static SpecInfoSerializer.INSTANCE as a kotlinx.serialization KSerializer.
 */
package tw.com.quavazo.app24h.ui.product;

public final class SpecInfoCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return SpecInfoSerializer.INSTANCE;
    }
}
