package tw.com.quavazo.app24h.ui.common

// 巢狀滾動入口（含 PullRefresh 的 NestedScrollConnection）
internal class NestedScrollContentLambda(
    val state: SmartSwipeController,
    val modifier: androidx.compose.ui.s_2,
    val hasHeader: Boolean,
    val headerContent: k0.a_2,
    val footerContent: k0.a_2,
    val hasFooter: Boolean,
    val bottomContent: k0.a_2,
) : (N0.f, N0.f, androidx.compose.runtime.n_2, Int) -> Unit {
    override fun invoke(
        headerHeight: N0.f,
        footerHeight: N0.f,
        composer: androidx.compose.runtime.n_2,
        changed: Int,
    ) {
        // The header, content and bottom nodes share this alignment, while the outer container
        // uses c_2.b.
        val innerAlignment = androidx.compose.ui.c_2.a
        // 依參數是否變動計算重組旗標
        var dirty = changed
        // Bits 1–2 of changed belong to headerHeight. When both are clear, d(headerHeight.a)
        // decides the value: 4 if true, else 2.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as androidx.compose.runtime.s_2).d(headerHeight.a)) 4 else 2) or changed
        }
        // Bits 4–5 are handled the same way for footerHeight, using 32 and 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as androidx.compose.runtime.s_2).d(footerHeight.a)) 32 else 16)
        }
        // The body is skipped only when the masked bits equal 146. For example, dirty 2|16|128
        // gives 146 and falls through to V(), while 4|16 gives 20 and runs.
        val shouldRun = (dirty and 0x93) != 146
        val composerImpl = composer as androidx.compose.runtime.s_2
        if (composerImpl.S(dirty and 1, shouldRun)) {
            val swipeState = state
            // invalid is true when the footer bits read 32, the header bits read 4, or
            // g(swipeState) returns true.
            val invalid = ((dirty and 0x70) == 32) or (((dirty and 0xe) == 4) or composerImpl.g(swipeState))
            var connection = composerImpl.P()
            // A new PullRefreshNestedScroll is built with the current heights and stored through
            // m0 only when invalid is true or P() returns m_2.a. Otherwise the earlier instance is
            // reused, along with the heights it captured.
            if (invalid || connection === androidx.compose.runtime.m_2.a) {
                connection = PullRefreshNestedScroll(
                    state = swipeState,
                    headerHeight = headerHeight.a,
                    footerHeight = footerHeight.a
                )
                composerImpl.m0(connection)
            }
            val nestedScrollConnection = connection as PullRefreshNestedScroll
            // Only the outer container carries the connection, and the inner layers start from
            // baseModifier.
            val scrollModifier = androidx.compose.ui.input.nestedscroll.f.a(modifier, nestedScrollConnection, null)

            // 外層容器
            val rootPolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.b, false)
            val rootKeyHash = composerImpl.T.hashCode()
            val rootLocals = composerImpl.m()
            val rootModifier = androidx.compose.ui.a_2.c(composerImpl, scrollModifier)
            val nodeFactory = androidx.compose.ui.node.m_2.b
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            val setPolicy = androidx.compose.ui.node.m_2.f
            androidx.compose.runtime.b_2.v(composerImpl, setPolicy, rootPolicy)
            val setLocals = androidx.compose.ui.node.m_2.e
            androidx.compose.runtime.b_2.v(composerImpl, setLocals, rootLocals)
            val setKeyHash = androidx.compose.ui.node.m_2.g
            // The key hash is written only when S is true or P() differs from it. The header,
            // content and bottom nodes repeat this same check.
            if (composerImpl.S || composerImpl.P() != rootKeyHash) {
                androidx.appcompat.widget.A_2.u(rootKeyHash, composerImpl, rootKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.m_2.d
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, rootModifier)
            val baseModifier = androidx.compose.ui.p_2.a

            // 頭部內容 (Header Layer)（最底層，被內容層蓋住；可選）
            if (hasHeader) {
                // Each branch passes its own key to b0, and both paths reach q(false) after the
                // if, so the calls stay paired whether or not a header is shown.
                composerImpl.b0(-842299075)
                // The vertical value is the offset minus headerHeight. For example, offset 120
                // with headerHeight 80 gives 40, and offset 0 gives -80.
                val headerModifier = androidx.compose.foundation.layout.e_2.C(
                    baseModifier, 0.0f, swipeState.getOffsetValue() - headerHeight.a, 1
                )
                val headerPolicy = androidx.compose.foundation.layout.p_2.d(innerAlignment, false)
                val headerKeyHash = composerImpl.T.hashCode()
                val headerLocals = composerImpl.m()
                val headerNodeModifier = androidx.compose.ui.a_2.c(composerImpl, headerModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.v(composerImpl, setPolicy, headerPolicy)
                androidx.compose.runtime.b_2.v(composerImpl, setLocals, headerLocals)
                if (composerImpl.S || composerImpl.P() != headerKeyHash) {
                    androidx.appcompat.widget.A_2.u(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.v(composerImpl, setModifier, headerNodeModifier)
                headerContent.invoke(composerImpl, 0)
                composerImpl.q(true)
            } else {
                composerImpl.b0(-846660000)
            }
            composerImpl.q(false)

            // 內容層：依位移向下偏移
            val contentModifier = androidx.compose.foundation.layout.e_2.C(
                baseModifier, 0.0f, swipeState.getOffsetValue(), 1
            )
            val contentPolicy = androidx.compose.foundation.layout.p_2.d(innerAlignment, false)
            val contentKeyHash = composerImpl.T.hashCode()
            val contentLocals = composerImpl.m()
            val contentNodeModifier = androidx.compose.ui.a_2.c(composerImpl, contentModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setPolicy, contentPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocals, contentLocals)
            if (composerImpl.S || composerImpl.P() != contentKeyHash) {
                androidx.appcompat.widget.A_2.u(contentKeyHash, composerImpl, contentKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, contentNodeModifier)
            // The content layer renders footerContent, and bottomContent is nested inside it only
            // when hasFooter is true.
            footerContent.invoke(composerImpl, 0)

            // 底部內容：放在內容層之內，對齊後再偏移 footerHeight
            if (hasFooter) {
                composerImpl.b0(-1417223041)
                val bottomAlignment = androidx.compose.ui.c_2.w
                val bottomModifier = androidx.compose.foundation.layout.e_2.C(
                    androidx.compose.foundation.layout.u.a.a(baseModifier, bottomAlignment), 0.0f, footerHeight.a, 1
                )
                val bottomPolicy = androidx.compose.foundation.layout.p_2.d(innerAlignment, false)
                val bottomKeyHash = composerImpl.T.hashCode()
                val bottomLocals = composerImpl.m()
                val bottomNodeModifier = androidx.compose.ui.a_2.c(composerImpl, bottomModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.v(composerImpl, setPolicy, bottomPolicy)
                androidx.compose.runtime.b_2.v(composerImpl, setLocals, bottomLocals)
                if (composerImpl.S || composerImpl.P() != bottomKeyHash) {
                    androidx.appcompat.widget.A_2.u(bottomKeyHash, composerImpl, bottomKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.v(composerImpl, setModifier, bottomNodeModifier)
                bottomContent.invoke(composerImpl, 0)
                composerImpl.q(true)
            } else {
                composerImpl.b0(-1421897190)
            }
            composerImpl.q(false)
            // These two q(true) calls close the content layer's f0 and then the outer container's
            // f0, so their order must not change.
            composerImpl.q(true)
            composerImpl.q(true)
        } else {
            // When shouldRun is false, only V() runs, and no node or connection is built.
            composerImpl.V()
        }
    }
}
