/*
 * Stands in for a Uuid during Java serialization. writeExternal stores the two halves as longs. On
 * reading, Java serialization builds the object with the no-arg constructor, readExternal fills in
 * the halves, and readResolve returns the rebuilt Uuid instead of the proxy.
 */
package app.uuid

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Proxy for Uuid serialization
 */
@OptIn(ExperimentalUuidApi::class)
internal class UuidSerialProxy(
    mostSignificantBits: Long,
    leastSignificantBits: Long
) : Externalizable {

    private var mostSignificantBits: Long = mostSignificantBits
    private var leastSignificantBits: Long = leastSignificantBits

    /**
     * Externalizable needs a public no-arg constructor, and readExternal overwrites these zero
     * halves.
     */
    constructor() : this(0L, 0L)

    private fun readResolve(): Any {
        return Uuid.fromLongs(
            mostSignificantBits = mostSignificantBits,
            leastSignificantBits = leastSignificantBits
        )
    }

    /**
     * Reads the halves in the same order that writeExternal writes them, most significant first,
     * so swapping the order would corrupt the Uuid.
     */
    override fun readExternal(input: ObjectInput) {
        mostSignificantBits = input.readLong()
        leastSignificantBits = input.readLong()
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSignificantBits)
        output.writeLong(leastSignificantBits)
    }

    companion object {
        private const val serialVersionUID = 0L
    }
}
