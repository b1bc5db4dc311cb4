/*
 * Bundles three one-argument functions selected by kind. Kind 0 runs text as SQL on a SQLite
 * connection, binds items as string arguments and maps each result row to a HomeBlock. Kind 1 tags
 * a Modifier with text through the "%s_block" format and adds semantics from ListSizeOrAppender
 * over items. Any other kind tags a Modifier using text and the cateId of the AttributeVo held in
 * items[0].
 */
package app.home.data

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import tw.com.quavazo.app24h.model.entity.HomeBlock
import tw.com.quavazo.app24h.service.testTagFormattedModifier
import tw.com.quavazo.app24h.ui.categories.region.active.ListSizeOrAppender
import tw.com.quavazo.app24h.ui.product.AttributeVo

class BlockQueryFunction(val text: String, val kind: Int, val items: List<Any?>) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        when (kind) {
            0 -> {
                val statement = (p0 as SQLiteConnection).prepare(text)
                try {
                    // Item i fills placeholder i + 1, and each item is cast to String, so a
                    // non-String item throws ClassCastException before any row is read.
                    items.forEachIndexed { i, item -> statement.bindText(i + 1, item as String) }
                    val blockIdColumn = getColumnIndexOrThrow(statement, "block_id")
                    val styleIdColumn = getColumnIndexOrThrow(statement, "style_id")
                    val remarkColumn = getColumnIndexOrThrow(statement, "remark")
                    val contentProductColumn = getColumnIndexOrThrow(statement, "content_json")
                    val sortColumn = getColumnIndexOrThrow(statement, "sort")
                    val result = mutableListOf<HomeBlock>()
                    while (statement.step()) {
                        val blockId = statement.getText(blockIdColumn)
                        val styleId = statement.getText(styleIdColumn)
                        val remark = if (statement.isNull(remarkColumn)) null else statement.getText(remarkColumn)
                        val contentProduct = if (statement.isNull(contentProductColumn)) null else statement.getText(contentProductColumn)
                        // sort is stored as a 64-bit integer and narrowed to Int, so values
                        // outside the Int range wrap; HomeBlock takes sort as its first argument
                        // here, by position.
                        val sort = statement.getLong(sortColumn).toInt()
                        result.add(HomeBlock(sort, blockId, styleId, remark, contentProduct))
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            1 -> {
                // The second argument counts the format arguments: 1 here for one %s, and 2 in the
                // branch below for two.
                return testTagFormattedModifier(arrayOf<Any?>(text), 1, "%s_block", p0 as Modifier)
                    .semantics(false, ListSizeOrAppender(0, items))
            }
            else -> {
                val modifier = p0 as Modifier
                val attributeVo = items[0] as AttributeVo
                return testTagFormattedModifier(
                    arrayOf<Any?>(text, attributeVo.cateId),
                    2,
                    "%s_text_attribute_popup_grouptitle_%s",
                    modifier
                )
            }
        }
    }
}
