/*
 * Converts FunNowInfo to and from any kotlinx.serialization format as a structure of five string
 * elements at indices 0 to 4. The descriptor fixes the names and the index order, and
 * childSerializers, deserialize and serialize all rely on that order, so adding or moving an
 * element means changing all four together. Decoding accepts elements in any order, records each
 * one in a bit mask, and rejects input that lacks any of the five. The file-level suppression lets
 * this object use the library's internal serializer types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object FunNowInfoSerializer : GeneratedSerializer<FunNowInfo> {
    /**
     * These names are the exact keys matched against the input, case included, and the count 5
     * must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.FunNowInfo", this, 5)
            .apply {
                addElement("BranchName", isOptional = false)
                addElement("ProdName", isOptional = false)
                addElement("BookingDtm", isOptional = false)
                addElement("RedeemCode", isOptional = false)
                addElement("Remark", isOptional = false)
            }

    /**
     * The descriptor takes its element descriptors from this array by position, so entry i must be
     * the serializer for element i.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): FunNowInfo {
        return decoder.decodeStructure(descriptor) {
            // Bit i is set when element i is decoded: BranchName 0x1, ProdName 0x2, BookingDtm
            // 0x4, RedeemCode 0x8, Remark 0x10.
            var seen = 0
            var branchName: String? = null
            var prodName: String? = null
            var bookingDtm: String? = null
            var redeemCode: String? = null
            var remark: String? = null
            while (true) {
                // An index of -1 ends the structure, and any index outside 0..4 throws
                // UnknownFieldException. A repeated key overwrites the earlier value and leaves
                // its bit unchanged.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> { branchName = decodeStringElement(descriptor, 0); seen = seen or 0x1 }
                    1 -> { prodName = decodeStringElement(descriptor, 1); seen = seen or 0x2 }
                    2 -> { bookingDtm = decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                    3 -> { redeemCode = decodeStringElement(descriptor, 3); seen = seen or 0x8 }
                    4 -> { remark = decodeStringElement(descriptor, 4); seen = seen or 0x10 }
                    else -> throw UnknownFieldException(index)
                }
            }
            // All five elements are required
            if ((seen and 0x1f) != 0x1f) throwMissingFieldException(seen, 0x1f, descriptor)
            // Example: if Remark is missing, seen is 0xf, and 0xf and 0x1f is 0xf, so the check
            // above throws before this point. Once the check passes, every variable holds a
            // string, so no !! here can fail.
            FunNowInfo(
                BranchName = branchName!!,
                ProdName = prodName!!,
                BookingDtm = bookingDtm!!,
                RedeemCode = redeemCode!!,
                Remark = remark!!
            )
        }
    }

    /**
     * All five elements are always written, in index order.
     */
    override fun serialize(encoder: Encoder, value: FunNowInfo) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.BranchName)
            encodeStringElement(descriptor, 1, value.ProdName)
            encodeStringElement(descriptor, 2, value.BookingDtm)
            encodeStringElement(descriptor, 3, value.RedeemCode)
            encodeStringElement(descriptor, 4, value.Remark)
        }
    }
}
