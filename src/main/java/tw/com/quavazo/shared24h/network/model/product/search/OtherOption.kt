/*
 * Models one option category in product search results: an optional id and name that default to
 * empty strings, and a required list of options.
 */
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = OtherOptionSerializer::class)
data class OtherOption(
        val categoryId: String = "",
        val categoryName: String = "",
        val options: List<Option>
) {
    // Uses the serial field names
    override fun toString(): String =
            "OtherOption(CategoryId=$categoryId, CategoryName=$categoryName, Options=$options)"

    companion object {
        /**
         * Slots follow the descriptor's element order, and only the list slot is filled;
         * OtherOptionSerializer reads it at index 2.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, ListSerializer(Option.serializer()))
    }
}
