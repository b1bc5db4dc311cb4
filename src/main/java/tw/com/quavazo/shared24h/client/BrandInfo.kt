/*
 * Ids 0 and 2 configure a kotlinx.serialization JsonBuilder in place and yield Unit, while the
 * other ids map their argument to a value. Every call casts its argument to the type its id
 * expects, so a mismatched argument throws ClassCastException.
 */
package tw.com.quavazo.shared24h.client

// Several single-argument callbacks sharing one class; the id selects the behaviour.
class BrandInfo private constructor(private val id: Int) : (Any?) -> Any? {
    companion object {
        val jsonOptionsA = BrandInfo(0)
        val keyValueEntry = BrandInfo(1)
        val jsonOptionsB = BrandInfo(2)
        val unicodeEscape = BrandInfo(3)
        val nullToEmpty = BrandInfo(4)
        val fullscreenTag = BrandInfo(5)
        val textOfFirst = BrandInfo(6)
        val textOfSecond = BrandInfo(7)
        val textOfThird = BrandInfo(8)
        val conditionValue1 = BrandInfo(9)
        val conditionValue2 = BrandInfo(10)
        val conditionValue3 = BrandInfo(11)
        val conditionValue4 = BrandInfo(12)
        val conditionValue5 = BrandInfo(13)
    }

    override fun invoke(obj: Any?): Any? {
        when (id) {
            0 -> (obj as kotlinx.serialization.json.JsonBuilder).apply { explicitNulls = false; coerceInputValues = true; ignoreUnknownKeys = true; isLenient = true; encodeDefaults = false }
            // An entry "a" mapped to ["1","2"] gives "a=1", and an empty list gives "a=".
            1 -> return (obj as Map.Entry<*, *>).let { "${it.key}=${((it.value as List<*>).firstOrNull() as String?).orEmpty()}" }
            2 -> (obj as kotlinx.serialization.json.JsonBuilder).useAlternativeNames = true
            // Capture group 1 is parsed as hex, so "41" gives 65, which is "A".
            3 -> return (obj as MatchResult).groupValues[1].toInt(16).toChar().toString()
            4 -> return (obj as m8.f).a.orEmpty()
            // Every ">" in the match is rewritten, so "<iframe>" becomes "<iframe
            // allowfullscreen>".
            5 -> return (obj as MatchResult).value.replace(">", " allowfullscreen>")
            // Unlike id 4, a null value is returned unchanged.
            6, 7, 8 -> return (obj as m8.f).a
            else -> return (obj as ProductSearchServiceClient.SEARCH_CONDITION).value
        }
        return Unit
    }
}
