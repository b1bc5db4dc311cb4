/*
 * Turns a list of name keys into one display string: each rule group may replace one combination
 * of keys with a single result key, and the remaining keys are then mapped to display names and
 * joined with 、. Groups run in list order against a shared pool of tokens; within a group only the
 * first rule that can be fully matched applies, and its result is held aside, so later groups
 * cannot consume it.
 */
package marketing

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class ShipwayNamingPolicy(
    val groups: List<NamingRuleGroup>
) {
    /**
     * Example: names [A, B, C] and a rule combining [C, A] into X; A and C match, X takes the
     * lower index 0, B keeps index 1, and the result is X then B, joined as X、B after mapping.
     */
    fun formatNames(names: List<String>, promotionNames: Map<String, String>): String {
        if (names.isEmpty()) return ""

        // 1. 資料準備：以 index 記錄原始順序
        val pieces = names.mapIndexed { index, name ->
            IndexedToken(index, name)
        }.toMutableList()

        val replacedItems = mutableListOf<IndexedToken>()

        // 2. 代入式模擬規則
        groups.forEach { group ->
            for (rule in group.rules) {
                if (rule.combination.isEmpty()) continue

                // 準備需求清單
                val needMap = mutableMapOf<String, Int>()
                rule.combination.forEach { item ->
                    needMap[item] = (needMap[item] ?: 0) + 1
                }

                // 預估：嘗試用現有 pieces 湊出來
                val usedInThisTry = mutableMapOf<String, Int>()
                val matchedTokens = mutableListOf<IndexedToken>()
                val tempIndices = mutableSetOf<Int>()

                for (token in pieces) {
                    val str = token.value
                    val need = needMap[str] ?: 0
                    val used = usedInThisTry[str] ?: 0
                    // A key absent from the rule has need 0 and is never taken; a key repeated in
                    // the combination needs that many tokens.
                    if (used < need) {
                        usedInThisTry[str] = used + 1
                        matchedTokens.add(token)
                        tempIndices.add(token.index)
                    }
                    // Stops as soon as every count is met, leaving later duplicates in the pool.
                    if (usedInThisTry == needMap) break
                }

                // 判斷是否成功湊齊
                val isMatched = usedInThisTry == needMap

                if (isMatched && matchedTokens.isNotEmpty()) {
                    // 抽換：建立 new 物件並賦予 minIndex，成為新的 token
                    val minIdx = tempIndices.minOf { it }
                    val newToken = IndexedToken(minIdx, rule.result)

                    replacedItems.add(newToken)

                    // 從池子移除已使用的
                    pieces.removeAll { it.index in tempIndices }

                    // 成功應用此 group，跳出
                    break
                }
            }
        }

        // 3. 匯總：把替換後的「代入體」放回池子，按 index 排序
        pieces.addAll(replacedItems)
        pieces.sortBy { it.index }

        // 4. 最終轉換：值轉為顯示文字並過濾空字串
        return pieces
            .mapNotNull { token ->
                val key = token.value
                // Tries the key, then its trimmed form, and otherwise keeps the key itself unless
                // it is blank; a blank key with no mapping is dropped.
                val name = promotionNames[key] ?: promotionNames[key.trim()] ?: key.takeIf { it.isNotBlank() }
                name
            }
            .filter { it.isNotBlank() }
            .joinToString("、")
    }


    companion object {
        /** Element serializers by index, read by ShipwayNamingPolicySerializer. */
        val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(NamingRuleGroup.serializer()))
    }
}
