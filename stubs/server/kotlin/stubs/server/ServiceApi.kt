// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// Customer service: the contact-us problem categories, the member API's key handshake (an RSA
// public key, then the app's AES key sent under it and answered with a challenge) and the
// contact form, whose encrypted fields are read with the key of a handshake. The messages sent
// are kept while the server lives (Shop.contactMessages).
package stubs.server

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The state of one server's customer service: its RSA key pair, the handshake keys, the messages. */
private class ServiceDesk {
    val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()

    /** The AES keys that handshakes agreed on, the latest last. */
    val sessionKeys = CopyOnWriteArrayList<String>()

    val messages = CopyOnWriteArrayList<JsonObject>()
}

private val desks = WeakHashMap<Shop, ServiceDesk>()

private fun Shop.desk(): ServiceDesk = synchronized(desks) { desks.getOrPut(this) { ServiceDesk() } }

/** The contact-us messages received, in order, with their fields decrypted. */
val Shop.contactMessages: List<JsonObject>
    get() = desk().messages.toList()

// The app's AesCrypto: the key's UTF-8 bytes, ECB with PKCS5 padding, Base64 text.
private fun aes(mode: Int, key: String, data: ByteArray): ByteArray =
    Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")) }.doFinal(data)

private fun aesEncrypt(key: String, text: String): String =
    Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, text.toByteArray(Charsets.UTF_8)))

private fun aesDecrypt(key: String, text: String): String =
    String(aes(Cipher.DECRYPT_MODE, key, Base64.getMimeDecoder().decode(text)), Charsets.UTF_8)

/**
 * The text fields of a multipart/form-data body, by name (a part with a file name is left out).
 * The boundary is the body's first line.
 */
fun multipartFields(body: String): Map<String, String> {
    val boundary = body.substringBefore("\r\n").takeIf { it.startsWith("--") } ?: return emptyMap()
    return body.split(boundary).mapNotNull { part ->
        val head = part.substringBefore("\r\n\r\n", "")
        val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) } ?: return@mapNotNull null
        if ("filename=" in disposition) return@mapNotNull null
        // Ktor writes the name bare (name=QaKind), browsers quote it.
        val name = Regex("name=\"?([^\";]*)").find(disposition)?.groupValues?.get(1)?.trim() ?: return@mapNotNull null
        name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
    }.toMap()
}

fun serviceHandlers(shop: Shop): Map<String, (Call) -> Reply> {
    val desk = shop.desk()
    val categories = { shop.section("contactUs").list("categories") }
    return mapOf(
        // The problem categories of the contact form: [{"No", "Name", "EName"}].
        "CONTACT_US_QA_CATEGORY" to { _ ->
            json(kotlinx.serialization.json.JsonArray(categories()))
        },
        // The server's public key as PEM ({"Publickey": ...}).
        "EXVIP_PUBLIC_KEY" to { _ ->
            val pem = "-----BEGIN PUBLIC KEY-----\n" +
                Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(desk.keyPair.public.encoded) +
                "\n-----END PUBLIC KEY-----"
            json(buildJsonObject { put("Publickey", pem) })
        },
        // "Key" is the app's AES key under the public key (RSA PKCS#1, Base64); the challenge is
        // that key encrypted with itself, which the app decrypts and compares.
        "EXVIP_HANDSHAKE" to { call ->
            val sealed = parseQuery(call.body)["Key"]
            if (sealed.isNullOrBlank()) {
                result("400", "Key is missing")
            } else {
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, desk.keyPair.private) }
                val key = String(cipher.doFinal(Base64.getMimeDecoder().decode(sealed)), Charsets.UTF_8)
                desk.sessionKeys += key
                json(buildJsonObject { put("Challenge", aesEncrypt(key, key)) })
            }
        },
        // A contact form: QaKind (a category's No) and Email in clear, Mobile, Name and Description
        // encrypted with the key of a handshake (the latest one that reads them).
        "CONTACT_US_QA_CREATE" to { call ->
            val fields = multipartFields(call.body).ifEmpty { parseQuery(call.body) }
            val kind = fields["QaKind"].orEmpty()
            val email = fields["Email"].orEmpty()
            val category = categories().firstOrNull { it.str("No") == kind }
            val opened = desk.sessionKeys.reversed().firstNotNullOfOrNull { key ->
                runCatching { listOf("Mobile", "Name", "Description").associateWith { aesDecrypt(key, fields[it].orEmpty()) } }.getOrNull()
            }
            when {
                category == null -> result("400", "unknown QaKind: $kind")
                email.isBlank() -> result("400", "Email is required")
                opened == null -> result("401", "no handshake key reads the form")
                opened.getValue("Description").isBlank() -> result("400", "Description is required")
                else -> {
                    val message = buildJsonObject {
                        put("No", (desk.messages.size + 1).toString())
                        put("QaKind", kind)
                        put("Category", category.str("Name"))
                        put("Email", email)
                        opened.forEach { (name, value) -> put(name, value) }
                        put("Member", shop.memberOf(call)?.str("id"))
                        put("Time", now().toString())
                    }
                    desk.messages += message
                    result("000", "OK")
                }
            }
        },
    )
}
