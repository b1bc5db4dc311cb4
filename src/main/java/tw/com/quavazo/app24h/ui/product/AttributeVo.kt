/*
 * Holds one product attribute as an id, a name and a list of option strings, and keeps the lazily
 * built list serializer that AttributeVoSerializer uses for index 2.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class AttributeVo(val attrId: String, val attrName: String, val options: List<String>) {
    /**
     * Index 2 is built on first use; PUBLICATION mode may let racing threads build it, but all of
     * them then see one stored value.
     */
    companion object {
        // Serializers by element index; only "options" needs a lazily built one.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
        )
    }
}
