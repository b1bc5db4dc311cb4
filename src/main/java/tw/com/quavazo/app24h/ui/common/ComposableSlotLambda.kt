package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.w4_2
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles
import theme.title
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ComposeUtil
import tw.com.quavazo.app24h.ui.customer.account.AccountActionLambda
import tw.com.quavazo.app24h.ui.home.HomeActionLambda
import tw.com.quavazo.app24h.ui.product.ProductActionLambda
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentDetailScreens
import tw.com.quavazo.app24h.ui.search.SearchResultScreens
import tw.com.quavazo.app24h.ui.search.SearchScreens
import tw.com.quavazo.app24h.ui.testlog.TestLogScreens
import tw.com.quavazo.app24h.util.DimenUtil
import tw.com.quavazo.app24h.util.scaleDp

// Composable body selected by kind; sizeScale feeds the dp scaling or the $changed flags.
@Suppress("UNCHECKED_CAST")
class ComposableSlotLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Kinds 0 to 6 pick a fixed body. Any other value, negative ones
     * included, falls to the test-log content.
     */
    @JvmField
    val kind: Int

    /**
     * Kinds 0 to 4, 6 and the default pass this to DimenUtil or as a plain argument. Kind 5 merges
     * it into the int flags instead, so its meaning depends on kind.
     */
    @JvmField
    val sizeScale: Int

    @JvmField
    val onAction: () -> Unit

    /**
     * Parameter order differs between constructors: here sizeScale comes before onAction, in the
     * last two it comes after. sizeScale and kind are both Int, so swapping them still compiles
     * and silently selects another branch.
     */
    constructor(sizeScale: Int, onAction: () -> Unit, kind: Int) {
        this.kind = kind
        this.sizeScale = sizeScale
        this.onAction = onAction
    }

    constructor(sizeScale: Int, onAction: () -> Unit, kind: Int, unused: Int) {
        this.kind = kind
        this.sizeScale = sizeScale
        this.onAction = onAction
    }

    /**
     * kind is fixed at 4 here, whatever integers are passed.
     */
    constructor(onAction: () -> Unit, sizeScale: Int, unused: Int) {
        this.kind = 4
        this.onAction = onAction
        this.sizeScale = sizeScale
    }

    constructor(onAction: () -> Unit, sizeScale: Int, kind: Int, unused: Byte) {
        this.kind = kind
        this.onAction = onAction
        this.sizeScale = sizeScale
    }

    /**
     * p1 must be the composer. For kinds 0 to 3, p2 must also be an Int; a null or a value of
     * another type makes the cast throw. Kinds 4 and above never read p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifierCompanion = androidx.compose.ui.p_2.a
        val emptyMarker = androidx.compose.runtime.m_2.a
        when (kind) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val flags = p2 as Int
                // Only the low two bits count. Flags 2 or 6 give false; flags 0, 1 or 3 give true.
                val skip = (flags and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.s_2
                // When S returns false this branch only calls V and emits nothing.
                if (composerImpl.S(flags and 1, skip)) {
                    val modifier = androidx.compose.foundation.layout.e_2.I(
                        androidx.compose.foundation.layout.e_2.C(
                            modifierCompanion,
                            DimenUtil.scaleDpBy(sizeScale, -3.5f),
                            0.0f,
                            2,
                        ),
                        scaleDp(8, sizeScale),
                        0.0f,
                        0.0f,
                        0.0f,
                        14,
                    )
                    // Every node in this class is set up in the same order: f0, then l or p0
                    // depending on S, then measure policy, local map, key hash and modifier. The
                    // key hash setter runs only when S is true or P differs from the current hash.
                    val measurePolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.a, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, modifier)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.f, measurePolicy)
                    androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.g
                    if (composerImpl.S || composerImpl.P() != keyHash) {
                        androidx.appcompat.widget.A_2.u(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.d, materialized)
                    CommonComposables.ArrowButton(
                        onAction,
                        AppColors.textPrimary,
                        "app_topbar_back_button",
                        null,
                        composerImpl,
                        432,
                    )
                    // Pairs with the single f0 above. Another node added in this branch needs its
                    // own matching close.
                    composerImpl.q(true)
                } else {
                    composerImpl.V()
                }
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val flags = p2 as Int
                val skip = (flags and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.s_2
                if (composerImpl.S(flags and 1, skip)) {
                    val modifier: FillElement = androidx.compose.foundation.layout.y0_2.c
                    val verticalArrangement = androidx.compose.foundation.layout.k_2.c
                    val horizontalAlignment = androidx.compose.ui.c_2.H
                    val columnPolicy = androidx.compose.foundation.layout.x_2.a(
                        verticalArrangement,
                        horizontalAlignment,
                        composerImpl,
                        0,
                    )
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, modifier)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocalMap = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, localMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.g
                    if (composerImpl.S || composerImpl.P() != keyHash) {
                        androidx.appcompat.widget.A_2.u(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composerImpl, setModifier, materialized)
                    // onAction is passed straight through here, unlike kinds 2 and 3, which wrap
                    // it first.
                    ProductComposables.PopupTitleBar("沒有收到驗證碼", null, onAction, composerImpl, 6, 2)
                    androidx.compose.material3.f3_2.d(
                        androidx.compose.foundation.layout.y0_2.f(modifierCompanion, 1.0f),
                        scaleDp(1, sizeScale),
                        AppColors.divider,
                        composerImpl,
                        390,
                        0,
                    )
                    val scrollModifier = androidx.compose.foundation.layout.e_2.E(
                        androidx.compose.foundation.y_2.y(
                            modifierCompanion,
                            androidx.compose.foundation.y_2.u(composerImpl),
                            false,
                            14,
                        ),
                        scaleDp(16, sizeScale),
                    )
                    val innerColumnPolicy = androidx.compose.foundation.layout.x_2.a(
                        verticalArrangement,
                        horizontalAlignment,
                        composerImpl,
                        0,
                    )
                    val innerKeyHash = composerImpl.T.hashCode()
                    val innerLocalMap = composerImpl.m()
                    val innerMaterialized = androidx.compose.ui.a_2.c(composerImpl, scrollModifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, innerColumnPolicy)
                    androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, innerLocalMap)
                    if (composerImpl.S || composerImpl.P() != innerKeyHash) {
                        androidx.appcompat.widget.A_2.u(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, setModifier, innerMaterialized)
                    // This b0 group wraps only the tip loop and is closed by q(false) after it.
                    // The two q(true) calls at the end close the inner and the outer column, so
                    // the three closes must stay in this order.
                    composerImpl.b0(-238158167)
                    val tips = listOf(elements =
                        arrayOf(
                            "1. \u8acb\u6aa2\u67e5\u5783\u573e\u90f5\u4ef6\u5323\uff0c\u9a57\u8b49\u78bc\u4fe1\u4ef6\u6709\u53ef\u80fd\u88ab\u8aa4\u5224\u70ba\u5783\u573e\u90f5\u4ef6\u3002",
                            "2. \u8acb\u78ba\u8a8d\u624b\u6a5f\u662f\u5426\u5b89\u88dd\u6514\u622a App \u6216\u52ff\u64fe\u6a21\u5f0f\uff0c\u907f\u514d\u63a5\u6536\u4e0d\u5230\u7c21\u8a0a\u3002",
                            "3. \u8acb\u6aa2\u67e5\u9580\u865f\u662f\u5426\u8a2d\u5b9a\u62d2\u6536\u5546\u696d\u7c21\u8a0a\uff0c\u67e5\u8a62\u6216\u95dc\u9589\u6b64\u529f\u80fd\u8acb\u806f\u7d61\u96fb\u4fe1\u5546\u3002",
                            "4. \u5982\u9700\u8981\u5176\u4ed6\u5354\u52a9\uff0c\u8acb\u5411\u5ba2\u670d\u4e2d\u5fc3\uff1a02-5555-0100 \u8aee\u8a62\u3002",
                        ),
                    ) as List<String>
                    // Emits one text per list entry, in list order. An empty list emits nothing
                    // but still leaves the group balanced.
                    for (tip in tips) {
                        val tipStyle = AppTextStyles.regular(AppTextStyles.typography)
                        w4_2.b(
                            tip,
                            androidx.compose.foundation.layout.e_2.I(
                                modifierCompanion,
                                0.0f,
                                0.0f,
                                0.0f,
                                scaleDp(8, sizeScale),
                                7,
                            ),
                            AppColors.textPrimary,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            tipStyle,
                            composerImpl,
                            384,
                            1572864,
                            65528,
                        )
                    }
                    composerImpl.q(false)
                    val serviceTimeStyle = AppTextStyles.regular(AppTextStyles.typography)
                    // The leading newline puts an empty line between the last tip and this text.
                    w4_2.b(
                        "\n服務時間：週一～週五 09:30-21:00，週六～週日 09:30-18:00",
                        null,
                        AppColors.textSecondary,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        serviceTimeStyle,
                        composerImpl,
                        390,
                        1572864,
                        65530,
                    )
                    composerImpl.q(true)
                    composerImpl.q(true)
                } else {
                    composerImpl.V()
                }
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val flags = p2 as Int
                val skip = (flags and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.s_2
                if (composerImpl.S(flags and 1, skip)) {
                    val imagePadding = scaleDp(20, sizeScale)
                    val paddedModifier = androidx.compose.foundation.layout.e_2.G(
                        androidx.compose.foundation.layout.e_2.G(modifierCompanion, 0.0f, imagePadding, 1),
                        scaleDp(16, sizeScale),
                        0.0f,
                        2,
                    )
                    val boxAlignment = androidx.compose.ui.c_2.f
                    val boxPolicy = androidx.compose.foundation.layout.p_2.d(boxAlignment, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, paddedModifier)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, boxPolicy)
                    val setLocalMap = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, localMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.g
                    if (composerImpl.S || composerImpl.P() != keyHash) {
                        androidx.appcompat.widget.A_2.u(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composerImpl, setModifier, materialized)
                    val columnAlignment = androidx.compose.ui.c_2.L
                    val defaultArrangement = androidx.compose.foundation.layout.k_2.a
                    // The spacing comes from the shared policy, fed with 4 and sizeScale; nothing
                    // here computes it.
                    val columnPolicy = ComposeUtil.spacedColumnMeasurePolicy(4, sizeScale, columnAlignment, composerImpl, 48)
                    val columnKeyHash = composerImpl.T.hashCode()
                    val columnLocalMap = composerImpl.m()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composerImpl, modifierCompanion)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, columnPolicy)
                    androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, columnLocalMap)
                    if (composerImpl.S || composerImpl.P() != columnKeyHash) {
                        androidx.appcompat.widget.A_2.u(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, setModifier, columnMaterialized)
                    androidx.compose.foundation.y_2.c(
                        S2.d_2.c(R.drawable.boxman_failure, composerImpl, 0),
                        null,
                        androidx.compose.foundation.layout.y0_2.n(modifierCompanion, scaleDp(92, sizeScale)),
                        null,
                        androidx.compose.ui.layout.j_2.b,
                        0.0f,
                        composerImpl,
                        24624,
                        104,
                    )
                    val title = T2.g_2.m(composerImpl, R.string.e_ticket_transfer_fail_title)
                    val titleStyle = AppTextStyles.typography.title
                    val titleFontSize = 18.sp
                    val titleLineHeight = 27.sp
                    val titleWeight = androidx.compose.ui.text.font.t_2.x
                    androidx.compose.material.s2.b(
                        title,
                        null,
                        AppColors.textPrimary,
                        titleFontSize,
                        null,
                        titleWeight,
                        0L,
                        null,
                        null,
                        titleLineHeight,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composerImpl,
                        200064,
                        6,
                        64466,
                    )
                    val content = T2.g_2.m(composerImpl, R.string.e_ticket_transfer_fail_content)
                    val bodyStyle = AppTextStyles.body
                    androidx.compose.material.s2.b(
                        content,
                        null,
                        AppColors.textPrimary,
                        0L,
                        null,
                        androidx.compose.ui.text.font.t_2.p,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        bodyStyle,
                        composerImpl,
                        196992,
                        1572864,
                        65498,
                    )
                    val buttonBoxModifier = androidx.compose.foundation.layout.e_2.I(
                        modifierCompanion,
                        0.0f,
                        scaleDp(20, sizeScale),
                        0.0f,
                        0.0f,
                        13,
                    )
                    val buttonBoxPolicy = androidx.compose.foundation.layout.p_2.d(boxAlignment, false)
                    val buttonBoxKeyHash = composerImpl.T.hashCode()
                    val buttonBoxLocalMap = composerImpl.m()
                    val buttonBoxMaterialized = androidx.compose.ui.a_2.c(composerImpl, buttonBoxModifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, buttonBoxPolicy)
                    androidx.compose.runtime.b_2.v(composerImpl, setLocalMap, buttonBoxLocalMap)
                    if (composerImpl.S || composerImpl.P() != buttonBoxKeyHash) {
                        androidx.appcompat.widget.A_2.u(buttonBoxKeyHash, composerImpl, buttonBoxKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, setModifier, buttonBoxMaterialized)
                    val buttonVerticalPadding = scaleDp(116, sizeScale)
                    val buttonHorizontalPadding = N0.f(buttonVerticalPadding)
                    val buttonSpacing = scaleDp(32, sizeScale)
                    // A new AccountActionLambda is built only when g returns true for onAction or
                    // P returns the empty marker. Otherwise the value P returned is handed to the
                    // button unchanged.
                    val actionValid = composerImpl.g(onAction)
                    var needMoreText = composerImpl.P()
                    if (actionValid || needMoreText === emptyMarker) {
                        needMoreText = AccountActionLambda(28, onAction)
                        composerImpl.m0(needMoreText)
                    }
                    CommonComposables.ActionButton(
                        false,
                        "回到我的票券",
                        bodyStyle,
                        null,
                        buttonHorizontalPadding,
                        buttonSpacing,
                        null,
                        needMoreText as () -> Unit,
                        composerImpl,
                        432,
                        73,
                    )
                    // The three true arguments pair with the three f0 calls in this branch: outer
                    // box, column and button box.
                    androidx.appcompat.widget.A_2.x(composerImpl, true, true, true)
                } else {
                    composerImpl.V()
                }
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val flags = p2 as Int
                val skip = (flags and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.s_2
                if (composerImpl.S(flags and 1, skip)) {
                    val columnPolicy = androidx.compose.foundation.layout.x_2.a(
                        androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.c_2.H,
                        composerImpl,
                        0,
                    )
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, modifierCompanion)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.f, columnPolicy)
                    androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.g
                    if (composerImpl.S || composerImpl.P() != keyHash) {
                        androidx.appcompat.widget.A_2.u(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.d, materialized)
                    val title = T2.g_2.m(composerImpl, R.string.product_quick_set_popup_title)
                    // Same rule as in kind 2, with ProductActionLambda(13, onAction) as the new
                    // value.
                    val actionValid = composerImpl.g(onAction)
                    var needMoreText = composerImpl.P()
                    if (actionValid || needMoreText === emptyMarker) {
                        needMoreText = ProductActionLambda(13, onAction)
                        composerImpl.m0(needMoreText)
                    }
                    ProductComposables.PopupTitleBar(title, null, needMoreText as () -> Unit, composerImpl, 0, 2)
                    val dividerModifier = androidx.compose.foundation.layout.y0_2.f(modifierCompanion, 1.0f)
                    val descriptionPadding = scaleDp(1, sizeScale)
                    androidx.compose.material.f.c(dividerModifier, AppColors.divider, descriptionPadding, 0.0f, composerImpl, 54, 8)
                    // HomeActionLambda(20) takes nothing from this instance, so there is no
                    // onAction check. A new one is built only when P returns the empty marker.
                    var descriptionPadding2 = composerImpl.P()
                    if (descriptionPadding2 === emptyMarker) {
                        descriptionPadding2 = HomeActionLambda(20)
                        composerImpl.m0(descriptionPadding2)
                    }
                    ProductComposables.WebContent(
                        null,
                        "https://assets.shop.example/production/app/html/quick-set-desc-v2.html",
                        descriptionPadding2 as (Any?) -> Unit,
                        composerImpl,
                        432,
                        1,
                    )
                    // Closes the one column opened in this branch.
                    composerImpl.q(true)
                } else {
                    composerImpl.V()
                }
            }
            4 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                // Kinds 4, 6 and the default pass a fixed value through b_2.y (7 here, 1 for the
                // others) and hand sizeScale over as a plain argument.
                CommentDetailScreens.CommentDetailContent(sizeScale, androidx.compose.runtime.b_2.y(7), composer, onAction)
            }
            5 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                // sizeScale is OR-ed with 1 before b_2.y, so the lowest bit is always set: 6
                // becomes 7, 7 stays 7, 0 becomes 1.
                SearchScreens.SearchContent(onAction, composer, androidx.compose.runtime.b_2.y(sizeScale or 1))
            }
            6 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                SearchResultScreens.ResultContent(sizeScale, androidx.compose.runtime.b_2.y(1), composer, onAction)
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.n_2
                TestLogScreens.TestLogContent(sizeScale, androidx.compose.runtime.b_2.y(1), composer, onAction)
            }
        }
        // Every kind returns Unit, so the caller cannot tell which body ran.
        return Unit
    }
}
