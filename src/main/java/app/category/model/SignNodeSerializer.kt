package app.category.model

import A7.KSerializer
import C7.SerialDescriptor
import D7.Decoder
import D7.Encoder
import E7.GeneratedSerializer
import E7.IntSerializer
import E7.PluginGeneratedSerialDescriptor
import E7.d_2
import E7.e0_2
import com.facebook.appevents.cloudbridge.c_2
import kotlinx.serialization.UnknownFieldException
import tw.com.quavazo.shared24h.network.model.product.Price
import tw.com.quavazo.shared24h.network.model.product.PriceSerializer

/**
 * Descriptor order fixes both the wire keys and the bit each field sets in seen; reordering
 * entries changes the mask SignNode receives.
 */
object SignNodeSerializer : GeneratedSerializer<SignNode> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.category.SignNode", this, 6).apply {
            j("Id", false)
            j("Link", false)
            j("Img", false)
            j("ExtraData", false)
            j("Nodes", false)
            // Only Price is flagged true here; the other five keys are declared with false.
            j("Price", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            IntSerializer,
            c_2.b(SignLinkSerializer),
            c_2.b(SignImgSerializer),
            c_2.b(SignExtraDataSerializer),
            c_2.b(d_2(SignNodeSerializer, 0)),
            c_2.b(PriceSerializer),
        )

    /**
     * Fields may arrive in any order. Each index ORs its own bit into seen, so input with only Id
     * and Nodes gives 0b10001 = 17.
     */
    override fun deserialize(decoder: Decoder): SignNode {
        val composite = decoder.c(descriptor)
        var index: Int
        var seen = 0
        var id = 0
        var link: SignLink? = null
        var img: SignImg? = null
        var extraData: SignExtraData? = null
        var nodes: List<SignNode>? = null
        var price: Price? = null
        var notFinished = true
        while (notFinished) {
            index = composite.v(descriptor)
            when (index) {
                -1 -> notFinished = false
                0 -> {
                    id = composite.h(descriptor, 0)
                    seen = seen or 0b1
                }
                1 -> {
                    link = composite.e(descriptor, 1, SignLinkSerializer, link)
                    seen = seen or 0b10
                }
                2 -> {
                    img = composite.e(descriptor, 2, SignImgSerializer, img)
                    seen = seen or 0b100
                }
                3 -> {
                    extraData = composite.e(descriptor, 3, SignExtraDataSerializer, extraData)
                    seen = seen or 0b1000
                }
                4 -> {
                    // Nodes reuses SignNodeSerializer, so child nodes go through this same method
                    // at every depth present in the input.
                    nodes = composite.e(descriptor, 4, d_2(SignNodeSerializer, 0), nodes)
                    seen = seen or 0b10000
                }
                5 -> {
                    price = composite.e(descriptor, 5, PriceSerializer, price)
                    seen = seen or 0b100000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.a(descriptor)
        // The seen mask is passed first so the constructor knows which fields were actually read.
        return SignNode(seen, id, link, img, extraData, nodes, price)
    }

    override fun serialize(encoder: Encoder, value: SignNode) {
        val output = encoder.c(descriptor)
        output.D(0, value.id, descriptor)
        output.A(descriptor, 1, SignLinkSerializer, value.link)
        output.A(descriptor, 2, SignImgSerializer, value.img)
        output.A(descriptor, 3, SignExtraDataSerializer, value.extraData)
        output.A(descriptor, 4, d_2(SignNodeSerializer, 0), value.nodes)
        // Price is written only when it is non-null or output.r(descriptor) returns true. The
        // other fields are always written, even when null.
        if (output.r(descriptor) || value.price != null) {
            output.A(descriptor, 5, PriceSerializer, value.price)
        }
        output.a(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return e0_2.b
    }
}
