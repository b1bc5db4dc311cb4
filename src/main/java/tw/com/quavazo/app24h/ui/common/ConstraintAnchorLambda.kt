package tw.com.quavazo.app24h.ui.common

/**
 * ConstraintLayout 約束輔助函數
 *
 * 提供常用的約束設置簡寫
 */
class ConstraintAnchorLambda(
    val mode: Int
) : (androidx.constraintlayout.compose.c_2) -> Unit {
    /**
     * These are shared instances, one per mode.
     */
    companion object {
        @JvmField
        val fillParent = ConstraintAnchorLambda(0)
        @JvmField
        val alignStartEdge = ConstraintAnchorLambda(1)
        @JvmField
        val alignTopEdge = ConstraintAnchorLambda(2)
        @JvmField
        val alignBottomEdge = ConstraintAnchorLambda(3)
        @JvmField
        val spreadChain = ConstraintAnchorLambda(4)
        @JvmField
        val alignEndEdge = ConstraintAnchorLambda(5)
    }

    override fun invoke(scope: androidx.constraintlayout.compose.c_2) {
        when (mode) {
            // fillParent and alignStartEdge run identical code.
            0, 1 -> {
                val parent = scope.c
                c8.a_2.V(scope.e, parent.d, 0.0f, 6)
                androidx.constraintlayout.compose.c_2.a(scope, parent)
            }
            2 -> {
                // top 連結父頂部
                io.sentry.internal.debugmeta.c_2.p(scope.d, scope.c.c, 0.0f, 6)
            }
            3 -> {
                // bottom 連結父底部
                io.sentry.internal.debugmeta.c_2.p(scope.f, scope.c.e, 0.0f, 6)
            }
            4 -> {
                // top、bottom 都連結父層，高度設為 "spread"
                val parent = scope.c
                // Both vertical edges are linked before "spread" is applied.
                io.sentry.internal.debugmeta.c_2.p(scope.d, parent.c, 0.0f, 6)
                io.sentry.internal.debugmeta.c_2.p(scope.f, parent.e, 0.0f, 6)
                scope.d(androidx.constraintlayout.compose.r_2("spread"))
            }
            else -> {
                val parent = scope.c
                io.sentry.internal.debugmeta.c_2.p(scope.f, parent.e, 0.0f, 6)
                androidx.constraintlayout.compose.c_2.b(scope, parent)
            }
        }
    }
}
