/*
 * Produces a fresh random 64-character string on each call, two lowercase hex digits for each of
 * the 32 digest bytes.
 */
package tw.com.quavazo.app24h.ui.customer

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

// Hex-encoded SHA-256 digest of a random UUID
@Throws(NoSuchAlgorithmException::class)
fun generateNonce(): String {
  val uuid = UUID.randomUUID().toString()
  val bytes = uuid.toByteArray(Charsets.UTF_8)
  val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
  var hex = ""
  for (byte in digest) {
    // Java's %02x adds 256 to a negative Byte, so 0x0a gives "0a" and -1 gives "ff".
    hex += String.format("%02x", byte)
  }
  return hex
}
