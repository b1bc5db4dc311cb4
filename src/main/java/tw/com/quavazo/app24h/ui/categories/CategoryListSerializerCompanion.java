package tw.com.quavazo.app24h.ui.categories;

import serial.Serializer;

public final class CategoryListSerializerCompanion {
    /**
     * Returns the shared CategoriesItemVoSerializer.INSTANCE on every call.
     */
    public final Serializer serializer() {
        return CategoriesItemVoSerializer.INSTANCE;
    }
}
