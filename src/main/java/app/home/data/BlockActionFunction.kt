/*
 * Bundles several one-argument actions into one function chosen by kind. Kind 0 takes a SQLite
 * connection and stores text as the content_json of the home_block row whose block_id equals key.
 * Every other kind takes a Compose Modifier and adds semantics from ProductUiLambda plus a test
 * tag equal to text.
 */
package app.home.data

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.sqlite.SQLiteConnection
import tw.com.quavazo.app24h.ui.common.ProductUiLambda

class BlockActionFunction(
    val text: String,
    val key: String,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        when (kind) {
            0 -> {
                val statement = (p0 as SQLiteConnection).prepare("UPDATE home_block SET content_json = ? WHERE block_id = ?")
                var index = 1
                try {
                    // Indexes 1 and 2 fill the placeholders from left to right, so text must be
                    // bound before key.
                    statement.bindText(index++, text)
                    statement.bindText(index++, key)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            1 -> {
                // Kinds 1, 2 and any other value differ only in the number passed to
                // ProductUiLambda (9, 13 or 11); false leaves descendants' semantics unmerged.
                return (p0 as Modifier).semantics(false, ProductUiLambda(key, 9) as SemanticsPropertyReceiver.() -> Unit).testTag(text)
            }
            2 -> {
                return (p0 as Modifier).semantics(false, ProductUiLambda(key, 13) as SemanticsPropertyReceiver.() -> Unit).testTag(text)
            }
            else -> {
                return (p0 as Modifier).semantics(false, ProductUiLambda(key, 11) as SemanticsPropertyReceiver.() -> Unit).testTag(text)
            }
        }
    }
}
