/*
 * Applies one of four constraint recipes, chosen by mode, to a ConstraintLayout child: every
 * recipe centers it horizontally in the parent and pins either its top to the parent's top or its
 * bottom to the parent's bottom, and the companion exposes one shared instance per mode.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintAnchorSetter(val mode: Int) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Modes 0 and 2 pin the top; mode 1, mode 3 and any other value fall through to the bottom
        // pin.
        when (mode) {
            0 -> {
                val parent = scope.parent
                scope.top.linkTo(parent.top)
                scope.centerHorizontallyTo(parent)
            }

            1 -> {
                val parent = scope.parent
                scope.bottom.linkTo(parent.bottom)
                scope.centerHorizontallyTo(parent)
            }

            2 -> {
                val parent = scope.parent
                scope.top.linkTo(parent.top)
                scope.centerHorizontallyTo(parent)
            }

            else -> {
                val parent = scope.parent
                scope.bottom.linkTo(parent.bottom)
                scope.centerHorizontallyTo(parent)
            }
        }
    }

    companion object {
        @JvmField
        val TOP_LINK = ConstraintAnchorSetter(0)

        @JvmField
        val BOTTOM_LINK = ConstraintAnchorSetter(1)

        @JvmField
        val TOP_LINK_SECOND = ConstraintAnchorSetter(2)

        @JvmField
        val BOTTOM_LINK_SECOND = ConstraintAnchorSetter(3)
    }
}
