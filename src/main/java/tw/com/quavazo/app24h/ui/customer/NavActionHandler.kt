/*
 * Dispatches on kind to one of several actions built from two callbacks, primaryAction and
 * fallbackAction. Kinds 0, 1 and 4, and any other value not listed, compose a header, account or
 * product row with the first argument cast to Composer, and return Unit. Kinds 2 and 3 treat the
 * first argument as a NavVo and return a Boolean. The second argument is never read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.runtime.updateChangedFlags

import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavVo
import tw.com.quavazo.app24h.ui.customer.account.AccountComposables
import tw.com.quavazo.app24h.ui.product.ProductComposables

class NavActionHandler(
    val primaryAction: () -> Unit,
    val fallbackAction: () -> Unit,
    val kind: Int,
) : (Any?, Any?) -> Any {
    /**
     * The secondary constructor discards unusedFlag and keeps the other three values.
     */
    constructor(
        primaryAction: () -> Unit,
        fallbackAction: () -> Unit,
        unusedFlag: Int,
        kind: Int,
    ) : this(primaryAction, fallbackAction, kind)

    override fun invoke(obj: Any?, obj2: Any?): Any = when (kind) {
        0 -> {
            CustomerDebugItems.SettingsHeader(
                primaryAction, fallbackAction, obj as androidx.compose.runtime.Composer, updateChangedFlags(7 or 1)
            )
            Unit
        }
        1 -> {
            AccountComposables.AccountActions(
                primaryAction, fallbackAction, obj as androidx.compose.runtime.Composer, updateChangedFlags(55)
            )
            Unit
        }
        // Example: a dest of MEMBER_BRAND_CENTER returns true after primaryAction, any other
        // accepted dest returns true after fallbackAction, and LOGIN returns false and calls
        // neither.
        2, 3 -> {
            val navVo = obj as NavVo
            val navDest = navVo.dest
            // Web view, browser and login destinations are not handled here
            val takeAction = navDest != NavDestEnum.POPUP_WEB_VIEW && navDest != NavDestEnum.WEB_VIEW && navDest != NavDestEnum.BROWSER && navDest != NavDestEnum.LOGIN
            if (takeAction) {
                if (listOf(*arrayOf(NavDestEnum.MEMBER_BRAND_CENTER, NavDestEnum.MEMBER_DATA_BIDING)).contains(navVo.dest)) primaryAction.invoke() else fallbackAction.invoke()
            }
            java.lang.Boolean.valueOf(takeAction)
        }
        4 -> {
            ProductComposables.PrimaryActionRow(
                primaryAction, fallbackAction, obj as androidx.compose.runtime.Composer, updateChangedFlags(1)
            )
            Unit
        }
        else -> {
            ProductComposables.SecondaryActionRow(
                primaryAction, fallbackAction, obj as androidx.compose.runtime.Composer, updateChangedFlags(1)
            )
            Unit
        }
    }
}
