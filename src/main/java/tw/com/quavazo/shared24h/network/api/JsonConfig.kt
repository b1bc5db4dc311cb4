/*
 * Sets explicitNulls to false, so encoding omits null properties and decoding treats absent
 * nullable fields as null.
 */
package tw.com.quavazo.shared24h.network.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder

object JsonConfig : (JsonBuilder) -> Unit {
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(builder: JsonBuilder) {
        builder.explicitNulls = false
    }
}
