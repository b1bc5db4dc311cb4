/*
 * Copies a byte range between buffers at absolute indices. When both buffers expose writable
 * backing arrays it uses a direct array copy; otherwise it uses a duplicate-based put.
 */
package app.buffer

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

object ByteBuffers {

    @JvmField
    val empty: ByteBuffer =
        ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

    @JvmStatic
    fun copyBytes(source: ByteBuffer, destination: ByteBuffer, srcPos: Int, count: Int, destPos: Int) {
        if (source.hasArray() && destination.hasArray() &&
            !source.isReadOnly && !destination.isReadOnly
        ) {
            System.arraycopy(
                source.array(), source.arrayOffset() + srcPos,
                destination.array(), destination.arrayOffset() + destPos, count
            )
            return
        }

        // Duplicates carry their own position and limit, so narrowing them to the range leaves the
        // caller's buffers' positions and limits untouched.
        val temp = source.duplicate()
        (temp as Buffer).position(srcPos)
        (temp as Buffer).limit(srcPos + count)

        val out = destination.duplicate()
        (out as Buffer).position(destPos)
        out.put(temp)
    }

}
