/*
 * A no-argument callable whose action code picks the behaviour: 0 compares both states as
 * integers, 1 toggles the ROAD_SIGN_MENU selection, and any other code clears the selection and
 * hides the menu.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState

class MenuStateAction(
    private val `$selectedMenu`: MutableState<String>,
    private val `$menuVisible`: MutableState<*>,
    private val `$action`: Int
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
    // Action 0 needs $menuVisible to hold a String, and the other actions need a Boolean.
    // Non-numeric text counts as 0, so "12" beats "9".
    return when (`$action`) {
        // 兩個狀態皆為數字字串，比較其整數值
        0 ->  {  (`$selectedMenu`.value.toIntOrNull() ?: 0) > ((`$menuVisible`.value as String).toIntOrNull() ?: 0)  }
        1 ->  {
            if (`$selectedMenu`.value == "ROAD_SIGN_MENU") {  `$selectedMenu`.value = "";  (`$menuVisible` as MutableState<Boolean>).value = false  } else {  `$selectedMenu`.value = "ROAD_SIGN_MENU"  }
            Unit
        }
        else ->  {  `$selectedMenu`.value = "";  (`$menuVisible` as MutableState<Boolean>).value = false;  Unit  }
    }
    }
}
