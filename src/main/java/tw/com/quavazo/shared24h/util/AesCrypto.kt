package tw.com.quavazo.shared24h.util

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES with a text key, as MemberServiceClient uses it: the key's UTF-8 bytes are the AES key
 * (16, 24 or 32 bytes), the cipher text travels as Base64.
 */
object AesCrypto {

    // Guessed: the mode and padding are not known from the callers.
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    /** Encrypts [data] with [key]; returns Base64 of the cipher text. */
    fun encrypt(key: String, data: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.getEncoder().encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)))
    }

    /** Decrypts the Base64 cipher text [data] with [key]. */
    fun decrypt(key: String, data: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return String(cipher.doFinal(Base64.getMimeDecoder().decode(data)), Charsets.UTF_8)
    }
}
