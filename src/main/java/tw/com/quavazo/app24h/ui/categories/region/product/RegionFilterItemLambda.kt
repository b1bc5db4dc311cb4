/*
 * Shows a horizontally scrolling row of filter entries as a staggered grid item, with 4 scaled
 * units of bottom padding and 8 between entries. Both constructors fill the same fields and record
 * in kind which one was used, and invoke branches on kind. The row content object is kept in the
 * composer's remembered slot and rebuilt only when one of its inputs changes, so LazyRow otherwise
 * gets the same instance on every recomposition.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.layout.padding
import android.content.Context
import androidx.compose.foundation.lazy.LazyRow
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Staggered grid item showing a horizontal row of filter entries.
 */
class RegionFilterItemLambda :
    (androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope, androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * Set to 0 by the first constructor and 1 by the second; it picks the branch in invoke and
     * with it the argument order passed to LazyRowContentLambda.
     */
    private val kind: Int
    private val density: Int
    private val items: List<*>
    private val context: Context
    private val title: String
    private val filter: FilterPage
    /**
     * Passed on unchanged to the row content; its equality is one of the remember keys.
     */
    private val onFilterChange: Function4<*, *, *, *, *>

    constructor(
        density: Int,
        items: List<*>,
        context: Context,
        title: String,
        filter: FilterPage,
        onFilterChange: Function4<*, *, *, *, *>,
    ) {
        kind = 0
        this.density = density
        this.items = items
        this.context = context
        this.title = title
        this.filter = filter
        this.onFilterChange = onFilterChange
    }

    /**
     * Same parameters as the first constructor with title moved to the end; the different order
     * gives the two overloads distinct signatures, and kind = 1 marks this one.
     */
    constructor(
        density: Int,
        items: List<*>,
        context: Context,
        filter: FilterPage,
        onFilterChange: Function4<*, *, *, *, *>,
        title: String,
    ) {
        kind = 1
        this.density = density
        this.items = items
        this.context = context
        this.filter = filter
        this.onFilterChange = onFilterChange
        this.title = title
    }

    override fun invoke(
        scope: androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                // The composer decides from the changed flags whether the body must run; when it
                // need not, the else branch skips the group and the row from the last composition
                // stays as it was.
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val bottomPadding = scaledDp(4, density)
                    val modifier = androidx.compose.ui.Modifier.padding(bottom = bottomPadding)
                    val arrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(scaledDp(8, density))
                    // Uses or instead of || so every changed call runs on each pass, because each
                    // call reads and writes its own composer slot and stopping early would put
                    // later slots out of step. The filter is compared by ordinal, so only a switch
                    // to another enum constant counts as a change.
                    val keysChanged = composerImpl.changedInstance(items) or composerImpl.changed(density) or
                            composerImpl.changedInstance(context) or composerImpl.changed(title) or
                            composerImpl.changed(filter.ordinal) or composerImpl.changed(onFilterChange) or
                            composerImpl.changed("")
                    var content = composerImpl.rememberedValue()
                    // On first composition the slot holds Composer.Empty, so a content object is
                    // always built then and reused until a key changes.
                    if (keysChanged || content === androidx.compose.runtime.Composer.Empty) {
                        val rowContent = LazyRowContentLambda(items, density, context, title, filter, onFilterChange)
                        composerImpl.updateRememberedValue(rowContent)
                        content = rowContent
                    }
                    LazyRow(
                        modifier, null, null, false, arrangement, null, null, false, null,
                        content as Function1<Any?, Unit>, composerImpl, 0, 494
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val bottomPadding = scaledDp(4, density)
                    val modifier = androidx.compose.ui.Modifier.padding(bottom = bottomPadding)
                    val arrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(scaledDp(8, density))
                    // Same keys as the other branch without the extra string check, with title
                    // checked last.
                    val keysChanged = composerImpl.changedInstance(items) or composerImpl.changed(density) or
                            composerImpl.changedInstance(context) or composerImpl.changed(filter.ordinal) or
                            composerImpl.changed(onFilterChange) or composerImpl.changed(title)
                    var content = composerImpl.rememberedValue()
                    if (keysChanged || content === androidx.compose.runtime.Composer.Empty) {
                        // Arguments follow this constructor's order, with title last.
                        val rowContent = LazyRowContentLambda(items, density, context, filter, onFilterChange, title)
                        composerImpl.updateRememberedValue(rowContent)
                        content = rowContent
                    }
                    LazyRow(
                        modifier, null, null, false, arrangement, null, null, false, null,
                        content as Function1<Any?, Unit>, composerImpl, 0, 494
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
