/*
 * RfmQuery variant that pairs an rfmId with one ordNo and is compared by value.
 */
package unnamed

data class Single(
        val rfmId: String,
        val ordNo: String
) : RfmQuery()
