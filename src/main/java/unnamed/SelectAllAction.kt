package unnamed

/**
 * This RfmQuery selects or clears every refund slip at once.
 */
data object SelectAllAction : RfmQuery()
