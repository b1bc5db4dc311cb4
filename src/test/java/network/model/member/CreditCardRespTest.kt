/*
 * Checks CreditCardResp's serializer against JSON shaped like the member API's: one test decodes a
 * full body and round-trips it, and the other shows that a null rows key and an absent one are
 * handled differently.
 */
package network.model.member

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The saved credit cards list, as the member API returns it. */
class CreditCardRespTest {

    /**
     * ignoreUnknownKeys lets a body carry fields the model lacks without failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun decodesTheCardListWithItsWireKeys() {
        val body = """{"rows":[{"BankId":"812","BankName":"Bank","CUID":"c1","CardNo":"4311-****-****-1234",
            "CardType":"VISA","CardUID":"u1","Expire":"12/29","isCoBrand":1}],"totalRows":1}"""

        val resp = json.decodeFromString(CreditCardResp.serializer(), body)

        assertEquals(1, resp.totalRows)
        assertEquals("4311-****-****-1234", resp.rows!!.single().cardNo)
        assertEquals(1, resp.rows!!.single().isCoBrand)
        val again = json.encodeToString(CreditCardResp.serializer(), resp)
        // Decoding what was just encoded must give an equal object, so the keys written are the
        // ones read.
        assertEquals(resp, json.decodeFromString(CreditCardResp.serializer(), again))
    }

    @Test
    fun keepsANullListApartFromAMissingOne() {
        assertNull(json.decodeFromString(CreditCardResp.serializer(), """{"rows":null,"totalRows":0}""").rows)
        val missing = runCatching { json.decodeFromString(CreditCardResp.serializer(), """{"totalRows":0}""") }
        assertEquals(listOf("rows"), (missing.exceptionOrNull() as MissingFieldException).missingFields)
    }
}
