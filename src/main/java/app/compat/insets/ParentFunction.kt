/*
 * Casts its argument to ViewParent and returns that parent's own parent.
 */
package app.compat.insets

import android.view.ViewParent

internal object ParentFunction : ((Any?) -> Any?) {
    override fun invoke(view: Any?): ViewParent? {
        return (view as ViewParent).parent
    }
}
