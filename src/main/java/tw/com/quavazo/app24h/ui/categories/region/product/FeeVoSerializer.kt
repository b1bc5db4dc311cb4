package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object  FeeVoSerializer: GeneratedSerializer<FeeVo> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.categories.region.product.FeeVo", this, 3).apply {
        j("storeName", true)
        j("deliverBase", true)
        j("fee", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): FeeVo {
        val descriptor = descriptor
        val c = decoder.c(descriptor)
        var holder1: String? = null
        var holder2: String? = null
        var holder3 : String? = null

        while (true) {
            // -1 ends the loop; any index other than 0–2 throws UnknownFieldException.
            when (val i = c.v(descriptor)) {
                -1 -> break
                0 -> holder1 = c.s(descriptor, 0)
                1 -> holder2 = c.s(descriptor, 1)
                2 -> holder3 = c.s(descriptor, 2)
                else -> throw  UnknownFieldException(i)
            }
        }
        c.a(descriptor)
        // Absent elements fall back to "", so an input with none of the three decodes to three
        // empty strings.
        return FeeVo(
            holder1?:"",
            holder2 ?: "",
            holder3 ?: "")
    }

    override fun serialize(encoder: Encoder, value: FeeVo) {
        val descriptor = descriptor
        val b = encoder.c(descriptor)
        with(b) {
            // A field equal to "" is written only when r(descriptor) holds. Otherwise it is
            // skipped, and deserialize restores it as "", so the value survives a round trip.
            if (r(descriptor) || value.storeName != "") y(descriptor, 0, value.storeName)
            if (r(descriptor) || value.deliverBase != "") y(descriptor, 1, value.deliverBase)
            if (r(descriptor) || value.fee != "") y(descriptor, 2, value.fee)
        }
        b.a(descriptor)

    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return E7.e0_2.b
    }


}
