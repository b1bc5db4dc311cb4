/*
 * Reads and writes Membr as a 22-element structure with capitalized and is-prefixed wire keys,
 * using kotlinx.serialization internals that the file-level suppression makes reachable. The
 * descriptor built in init fixes each key's index. childSerializers, the branches of deserialize
 * and the calls in serialize all share that numbering, so adding or moving a key means changing
 * all four. Deserialize accepts keys in any order, tracks which arrived in a bit set and checks
 * presence before building the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement

@OptIn(InternalSerializationApi::class)
object MembrSerializer : GeneratedSerializer<Membr> {
    /**
     * 22 must match the number of addElement calls; this descriptor is also the handle passed to
     * every begin, decode, encode and end call below.
     */
    private val serialDescriptor = `PluginGeneratedSerialDescriptor`("tw.com.quavazo.shared24h.network.model.member.Membr", this, 22)
    init {
        serialDescriptor.addElement("memberId", false)
        serialDescriptor.addElement("Address", false)
        serialDescriptor.addElement("Birthday", false)
        // Email is the only element marked optional (true), matching Membr.email's "" default, and
        // that is why bit 0x8 is left out of the required mask.
        serialDescriptor.addElement("Email", true)
        serialDescriptor.addElement("Gender", false)
        serialDescriptor.addElement("IdentityNum", false)
        serialDescriptor.addElement("Mobile", false)
        serialDescriptor.addElement("Name", false)
        serialDescriptor.addElement("Zip", false)
        serialDescriptor.addElement("isAgreeTerms", false)
        serialDescriptor.addElement("isEmailVerified", false)
        serialDescriptor.addElement("isIdentityVerified", false)
        serialDescriptor.addElement("AltEmail", false)
        serialDescriptor.addElement("Memrecmail", false)
        serialDescriptor.addElement("Memrecedm", false)
        serialDescriptor.addElement("Memrecsms", false)
        serialDescriptor.addElement("isAppleBind", false)
        serialDescriptor.addElement("AppleData", false)
        serialDescriptor.addElement("isFbBind", false)
        serialDescriptor.addElement("FbData", false)
        serialDescriptor.addElement("isGoogleBind", false)
        serialDescriptor.addElement("GoogleData", false)

    }

    /**
     * Entries are positional; the .nullable wrappers at 0, 3 and 9 (memberId, Email, isAgreeTerms)
     * mark the only elements that accept null.
     */
    public override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer(), String.serializer(), String.serializer().nullable, String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), Int.serializer().nullable, Int.serializer(), Int.serializer(), String.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), JsonElement.serializer(), Int.serializer(), JsonElement.serializer(), Int.serializer(), JsonElement.serializer())

    public override fun deserialize(decoder: Decoder): Membr {
        val descriptor = serialDescriptor
        var memberId: String? = null
        var address: String? = null
        var birthday: String? = null
        // Starts at "" rather than null, so an absent Email key gives the same value as Membr's
        // default.
        var email: String? = ""
        var gender: String? = null
        var identityNum: String? = null
        var mobile: String? = null
        var name: String? = null
        var zip: String? = null
        var agreeTerms: Int? = null
        // The Int locals start at 0 only so they are definitely assigned; a missing Int key fails
        // the presence check, so these zeros never reach the constructor.
        var emailVerified: Int = 0
        var identityVerified: Int = 0
        var altEmail: String? = null
        var memrecMail: Int = 0
        var memrecEdm: Int = 0
        var memrecSms: Int = 0
        var appleBind: Int = 0
        var appleData: JsonElement? = null
        var fbBind: Int = 0
        var fbData: JsonElement? = null
        var googleBind: Int = 0
        var googleData: JsonElement? = null
        var decoding: Boolean = true
        var seen: Int = 0
        val input = decoder.beginStructure(descriptor)
        while (decoding) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                // Nullable elements use decodeNullableSerializableElement, which accepts an
                // explicit null and receives the current local as the previous value.
                0 -> { memberId = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), memberId); seen = seen or 0x1 }
                // decodeStringElement returns a non-null String, so each such local is non-null
                // once its bit is set.
                1 -> { address = input.decodeStringElement(descriptor, 1); seen = seen or 0x2 }
                2 -> { birthday = input.decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                // An explicit null for Email replaces the "" start value, so Membr.email can end
                // up null even though the key is optional.
                3 -> { email = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), email); seen = seen or 0x8 }
                4 -> { gender = input.decodeStringElement(descriptor, 4); seen = seen or 0x10 }
                5 -> { identityNum = input.decodeStringElement(descriptor, 5); seen = seen or 0x20 }
                6 -> { mobile = input.decodeStringElement(descriptor, 6); seen = seen or 0x40 }
                7 -> { name = input.decodeStringElement(descriptor, 7); seen = seen or 0x80 }
                8 -> { zip = input.decodeStringElement(descriptor, 8); seen = seen or 0x100 }
                // isAgreeTerms may be null but, unlike Email, its bit is in the required mask.
                9 -> { agreeTerms = input.decodeNullableSerializableElement(descriptor, 9, Int.serializer(), agreeTerms); seen = seen or 0x200 }
                10 -> { emailVerified = input.decodeIntElement(descriptor, 10); seen = seen or 0x400 }
                11 -> { identityVerified = input.decodeIntElement(descriptor, 11); seen = seen or 0x800 }
                12 -> { altEmail = input.decodeStringElement(descriptor, 12); seen = seen or 0x1000 }
                13 -> { memrecMail = input.decodeIntElement(descriptor, 13); seen = seen or 0x2000 }
                14 -> { memrecEdm = input.decodeIntElement(descriptor, 14); seen = seen or 0x4000 }
                15 -> { memrecSms = input.decodeIntElement(descriptor, 15); seen = seen or 0x8000 }
                16 -> { appleBind = input.decodeIntElement(descriptor, 16); seen = seen or 0x10000 }
                // AppleData, FbData and GoogleData accept any JSON value through
                // JsonElement.serializer(), which works only with a JSON decoder.
                17 -> { appleData = input.decodeSerializableElement(descriptor, 17, JsonElement.serializer(), appleData); seen = seen or 0x20000 }
                18 -> { fbBind = input.decodeIntElement(descriptor, 18); seen = seen or 0x40000 }
                19 -> { fbData = input.decodeSerializableElement(descriptor, 19, JsonElement.serializer(), fbData); seen = seen or 0x80000 }
                20 -> { googleBind = input.decodeIntElement(descriptor, 20); seen = seen or 0x100000 }
                21 -> { googleData = input.decodeSerializableElement(descriptor, 21, JsonElement.serializer(), googleData); seen = seen or 0x200000 }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // every element except Email (bit 3) is required
        if ((seen and 0x3ffff7) != 0x3ffff7) throwMissingFieldException(seen, 0x3ffff7, descriptor)
        // Mask arithmetic: 22 set bits is 0x3fffff, and clearing bit 0x8 gives 0x3ffff7. Input
        // lacking only Email passes, while input lacking Zip leaves 0x100 clear and throws first.
        // Each !! then applies to a local filled by a non-null decode.
        return Membr(memberId, address!!, birthday!!, email, gender!!, identityNum!!, mobile!!, name!!, zip!!, agreeTerms, emailVerified, identityVerified, altEmail!!, memrecMail, memrecEdm, memrecSms, appleBind, appleData!!, fbBind, fbData!!, googleBind, googleData!!)
    }

    /**
     * Writes elements in index order; a null memberId or isAgreeTerms goes to the encoder through
     * encodeNullableSerializableElement instead of being skipped here.
     */
    public override fun serialize(encoder: Encoder, obj: Membr) {
        val descriptor = serialDescriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), obj.memberId)
        output.encodeStringElement(descriptor, 1, obj.address)
        output.encodeStringElement(descriptor, 2, obj.birthday)
        // Email is written when the format asks for defaults or the value differs from "": any
        // non-empty string or null is written, while "" is omitted unless
        // shouldEncodeElementDefault returns true.
        if (output.shouldEncodeElementDefault(descriptor, 3) || obj.email != "") output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), obj.email)
        output.encodeStringElement(descriptor, 4, obj.gender)
        output.encodeStringElement(descriptor, 5, obj.identityNum)
        output.encodeStringElement(descriptor, 6, obj.mobile)
        output.encodeStringElement(descriptor, 7, obj.name)
        output.encodeStringElement(descriptor, 8, obj.zip)
        output.encodeNullableSerializableElement(descriptor, 9, Int.serializer(), obj.agreeTerms)
        output.encodeIntElement(descriptor, 10, obj.emailVerified)
        output.encodeIntElement(descriptor, 11, obj.identityVerified)
        output.encodeStringElement(descriptor, 12, obj.altEmail)
        output.encodeIntElement(descriptor, 13, obj.memrecMail)
        output.encodeIntElement(descriptor, 14, obj.memrecEdm)
        output.encodeIntElement(descriptor, 15, obj.memrecSms)
        output.encodeIntElement(descriptor, 16, obj.appleBind)
        // The JsonElement values are written through JsonElement.serializer(), which needs a JSON
        // encoder.
        output.encodeSerializableElement(descriptor, 17, JsonElement.serializer(), obj.appleData)
        output.encodeIntElement(descriptor, 18, obj.fbBind)
        output.encodeSerializableElement(descriptor, 19, JsonElement.serializer(), obj.fbData)
        output.encodeIntElement(descriptor, 20, obj.googleBind)
        output.encodeSerializableElement(descriptor, 21, JsonElement.serializer(), obj.googleData)
        output.endStructure(descriptor)
    }

    /**
     * Returns the descriptor built in init.
     */
    public override val descriptor: SerialDescriptor
        get() = serialDescriptor
}
