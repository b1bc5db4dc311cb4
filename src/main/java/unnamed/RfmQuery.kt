package unnamed

/**
 * What a refund selection change applies to: every slip (SelectAllAction), all items of one
 * refund slip (RfmIdAll) or one order line of a slip (Single).
 */
sealed class RfmQuery
