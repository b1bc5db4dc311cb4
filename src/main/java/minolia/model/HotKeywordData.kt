@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package minolia.model

import app.recommend.vo.HotKeywordVo
import app.recommend.vo.KeywordItemVo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer

@Serializable(with = HotKeywordDataSerializer::class)
data class HotKeywordData (
    val suggestionKeywords: List<KeywordItem> = emptyList(),
    val hotKeywords: List<KeywordItem> = emptyList(),
    val experimentId: String? = null,
) {
    /**
     * HotKeywordVo receives its arguments by name, so the experiment id and the two keyword lists
     * cannot be swapped.
     */
    fun toDomain(): HotKeywordVo {
        return HotKeywordVo(
            experimentId = experimentId,
            suggestionKeywords = suggestionKeywords.map { KeywordItemVo(it.keyword, it.imagePath, it.positionType) },
            hotKeywords = hotKeywords.map { KeywordItemVo(it.keyword, it.imagePath, it.positionType) }
        )
    }

    /**
     * The array order must match the descriptor indexes in HotKeywordDataSerializer.
     */
    companion object {
        // Element serializers by index; null where the serializer picks a primitive one itself.
        val serializers: Array<KSerializer<*>?> = arrayOf(
            ArrayListSerializer(KeywordItemSerializer),
            ArrayListSerializer(KeywordItemSerializer),
            null
        )
    }
}
