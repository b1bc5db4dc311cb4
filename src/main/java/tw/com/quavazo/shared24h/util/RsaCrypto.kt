/*
 * Encrypts strings with RSA and PKCS#1 v1.5 padding and returns Base64 text. One key pair is
 * generated when the object initializes, and the BouncyCastle provider is registered there if it
 * is absent. encrypt uses a supplied public key when one is given and the generated key otherwise.
 */
package tw.com.quavazo.shared24h.util

import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Security
import java.security.spec.X509EncodedKeySpec
import java.util.Base64

import javax.crypto.Cipher

import org.bouncycastle.jce.provider.BouncyCastleProvider

object RsaCrypto {

    // Generated at load time; used when no public key is supplied
    val publicKey: PublicKey
    val privateKey: PrivateKey

    init {
        val gen = KeyPairGenerator.getInstance("RSA")
        gen.initialize(1024)
        val keyPair = gen.generateKeyPair()
        privateKey = keyPair.private
        publicKey = keyPair.public

        if(Security.getProvider("BC") == null)
            Security.addProvider(BouncyCastleProvider())
    }

    fun encrypt(data: String, publickey: String): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        if(publickey.isNotEmpty()) {
            val publicKeySpec =
                X509EncodedKeySpec(Base64.getMimeDecoder().decode(publickey))
            val keyFactory = KeyFactory.getInstance("RSA")
            val publicKey = keyFactory.generatePublic(publicKeySpec)
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        }
        // Input is encoded as UTF-8. With the generated 1024-bit key, this padding allows at most
        // 117 bytes, so longer data makes doFinal throw.
        val encryptedData = cipher.doFinal(data.toByteArray())
        println("encryptMessage() encryptedData: ${encryptedData}")
        return Base64.getEncoder().encodeToString(encryptedData)
    }
}
