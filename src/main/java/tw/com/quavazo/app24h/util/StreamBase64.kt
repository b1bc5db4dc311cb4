package tw.com.quavazo.app24h.util

import java.io.InputStream
import java.util.Base64

/**
 * Reads a picture stream whole and gives its bytes as Base64 text, as the contact form and the
 * review upload send their photos (the lost helper's exact encoding is a guess: plain Base64,
 * no line breaks, no resizing).
 */
object StreamBase64 {
    fun encode(input: InputStream): String = Base64.getEncoder().encodeToString(input.readBytes())
}
