package network.model.member

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** A point deduction entry, as the point deduction list returns it, with its nested point info. */
class PointDeductionInfoTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun keepsTheNestedDecimalDigitsUnderItsPropertyName() {
        val body = """{"PlatformId":"p1","PointInfo":{"Coin":"10","PlatformCoin":"5","Point":100,"decimalDigits":"2"},
            "Status":"1","UserId":"u1"}"""

        val info = json.decodeFromString(PointDeductionInfo.serializer(), body)

        assertEquals("2", info.PointInfo.decimalDigits)
        // What it writes, PointInfo's own serializer reads back.
        val written = json.parseToJsonElement(json.encodeToString(PointDeductionInfo.serializer(), info))
        assertEquals(info.PointInfo, json.decodeFromString(PointInfo.serializer(), written.jsonObject["PointInfo"].toString()))
    }
}
