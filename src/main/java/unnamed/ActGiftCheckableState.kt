/*
 * Value state with a String-to-Int groupMap, a limit and an amountCount; none are checked.
 */
package unnamed

data class ActGiftCheckableState(val groupMap: Map<String, Int>,
                                 val limit: Int,
                                 val amountCount: Int)
