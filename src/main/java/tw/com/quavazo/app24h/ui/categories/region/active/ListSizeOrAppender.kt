/*
 * Acts as one of two callbacks picked by kind: 0 sets a semantics content description to the
 * list's size as text, and any other kind appends a non-null string to the list and ignores null.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class ListSizeOrAppender(
    private val kind: Int,
    private val items: MutableList<String>
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val it = value as SemanticsPropertyReceiver
                it.contentDescription = items.size.toString()
                return
            }
            else -> {
                val path = value as String?
                if (path != null) items.add(path)
                return
            }
        }
    }
}
