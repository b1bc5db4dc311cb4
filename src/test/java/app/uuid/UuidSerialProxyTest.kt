/*
 * Round-trips one fixed Uuid through Java object serialization: its two 64-bit halves go into a
 * UuidSerialProxy, which is written to an in-memory stream, and the object read back must equal
 * the original Uuid.
 */
package app.uuid

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import org.junit.Assert.assertEquals
import org.junit.Test

/** A Uuid written through UuidSerialProxy with Java object serialization reads back as the same Uuid. */
@OptIn(ExperimentalUuidApi::class)
class UuidSerialProxyTest {

    @Test
    fun aWrittenProxyReadsBackAsItsUuid() {
        val uuid = Uuid.parse("550e8400-e29b-41d4-a716-446655440000")
        val bytes = ByteArrayOutputStream()
        // toLongs passes the most and then the least significant half, and use closes the stream
        // so its bytes are complete before they are read.
        ObjectOutputStream(bytes).use { out -> uuid.toLongs { msb, lsb -> out.writeObject(UuidSerialProxy(msb, lsb)) } }
        assertEquals(uuid, ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject())
    }
}
