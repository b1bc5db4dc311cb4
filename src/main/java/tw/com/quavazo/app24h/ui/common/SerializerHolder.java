/*
 * Returns one shared KSerializer object, the same instance on every call.
 */
package tw.com.quavazo.app24h.ui.common;

public final class SerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return FormDropdownMenuItemSerializer.INSTANCE;
    }
}
