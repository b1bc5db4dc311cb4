/*
 * Holds a type, a text and a nullable sort value, converted only through AnchorPointSerializer.
 */
package app.index.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AnchorPointSerializer::class)
public data class AnchorPoint(val type: String, val text: String, val sort: String?) {
    public companion object {
    }

    /**
     * Labels match the serialized key names.
     */
    override fun toString(): String = "AnchorPoint(Type=$type, Text=$text, Sort=$sort)"
}
