/*
 * Models an attribute with an id, a name and an optional option list, and converts it to
 * AttributeVo. AttributeSerializer builds it through the secondary constructor, which turns the
 * collected presence bits into values or a missing-field error.
 */
package pageapi

import app.ui.vo.AttrOptionVo
import app.ui.vo.AttributeVo
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = AttributeSerializer::class)
data class Attribute(
    val attrId: String,
    val attrName: String,
    val options: List<AttrOption>? = null
) {
    /** Used by [AttributeSerializer]; [seen] has one bit set for every decoded element. */
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, attrId: String?, attrName: String?, options: List<AttrOption>?) : this(
        attrId.also {
            // Bits 1 and 2 stand for AttrId and AttrName. For example, seen = 5 gives 5 and 3 = 1,
            // so the exception fires inside also, before !! is reached.
            if ((seen and 3) != 3) throwMissingFieldException(seen, 3, AttributeSerializer.descriptor)
        }!!,
        attrName!!,
        if ((seen and 4) == 0) null else options
    )

    fun toDomainModel(): AttributeVo {
        // Options map one to one, in order, into AttrOptionVo; a null list stays null and an empty
        // list stays empty.
        return AttributeVo(attrId, attrName, options?.map { AttrOptionVo(it.optId, it.optName) })
    }

    override fun toString(): String = "Attribute(AttrId=$attrId, AttrName=$attrName, Option=$options)"

    companion object {
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, ListSerializer(AttrOption.serializer()))
    }
}
