/*
 * Converts RemoteConfigHelpContentJsonData to and from a two-element structure: subscription, a
 * list of RemoteConfigHelpTabContentJsonData, and product. Both are marked required in the
 * descriptor. deserialize reads the elements in any order, records them in bits 1 and 2 of a mask,
 * and passes the mask with both values to the data class's constructor; serialize always writes
 * both, in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package remoteconfig

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
public object RemoteConfigHelpContentSerializer : GeneratedSerializer<RemoteConfigHelpContentJsonData> {

    public override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.common.RemoteConfigHelpContentJsonData", this, 2).apply {
                addElement("subscription", false)
                addElement("product", false)
            }

    /**
     * Element 0's list serializer comes from slot 0 of the companion serializers array, and
     * element 1 uses RemoteConfigHelpProductSerializer directly; the order must match the
     * descriptor.
     */
    public override fun  childSerializers(): Array<KSerializer<*>> = RemoteConfigHelpContentJsonData.serializers.let { typeParams -> arrayOf<KSerializer<*>>(typeParams[0]!!,
        RemoteConfigHelpProductSerializer) }

    public override fun  deserialize(decoder: Decoder): RemoteConfigHelpContentJsonData  {
        val desc = descriptor
        val output = decoder.beginStructure(desc)
        val typeParams = RemoteConfigHelpContentJsonData.serializers
        var seen: Int = 0
        var subscription: List<RemoteConfigHelpTabContentJsonData>? = null
        var product: RemoteConfigHelpProductJsonData? = null
        // The labelled loop ends only when decodeElementIndex returns -1; any index other than 0
        // or 1 throws UnknownFieldException.
        loop@ while (true) {
            when (val index = output.decodeElementIndex(desc)) {
                -1 -> {
                    break@loop
                }

                0 -> {
                    subscription = output.decodeSerializableElement(desc, 0, typeParams[0] as KSerializer<List<RemoteConfigHelpTabContentJsonData>>, subscription)
                    seen = seen or 1
                    continue@loop
                }

                1 -> {
                    product = output.decodeSerializableElement(desc, 1, RemoteConfigHelpProductSerializer, product)
                    seen = seen or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        output.endStructure(desc)
        // An element that never appeared leaves its local null and its bit clear, and the mask
        // reaches the constructor alongside the values.
        return RemoteConfigHelpContentJsonData(seen, subscription, product)
    }

    public override fun  serialize(encoder: Encoder, value: RemoteConfigHelpContentJsonData) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val typeParams = RemoteConfigHelpContentJsonData.serializers
        output.encodeSerializableElement(desc, 0, typeParams[0] as KSerializer<List<RemoteConfigHelpTabContentJsonData>>, value.subscription)
        // Both elements are written unconditionally, with product handed to
        // RemoteConfigHelpProductSerializer.
        output.encodeSerializableElement(desc, 1, RemoteConfigHelpProductSerializer, value.product)
        output.endStructure(desc)
    }

    public override fun  typeParametersSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>();
}
