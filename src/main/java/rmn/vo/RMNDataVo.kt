/*
 * Wraps a mutable list of sponsored products together with an optional error message.
 */
package rmn.vo

import java.util.ArrayList

data class RMNDataVo (
    val products:ArrayList<RMNProductVo>,
    val errMsg:String?
)
