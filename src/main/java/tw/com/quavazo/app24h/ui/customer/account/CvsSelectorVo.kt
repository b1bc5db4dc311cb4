/*
 * Holds a store selection as separate Compose state fields, starting empty with CVSType.NONE.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class CvsSelectorVo(
    val storeId: MutableState<String> = mutableStateOf(""),
    val storeName: MutableState<String> = mutableStateOf(""),
    val storeAddress: MutableState<String> = mutableStateOf(""),
    val cvsType: MutableState<CVSType> = mutableStateOf(CVSType.NONE)
)
