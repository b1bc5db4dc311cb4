package tw.com.quavazo.app24h.ui.categories;

import serial.Serializer;

public final class CategorySerializerCompanion {
    /**
     * Each call yields the same CategoriesVoSerializer.INSTANCE, never a new serializer.
     */
    public final Serializer serializer() {
        return CategoriesVoSerializer.INSTANCE;
    }
}
