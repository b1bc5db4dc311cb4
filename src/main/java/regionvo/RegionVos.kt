package regionvo

/** A region as RegionDataLoader.fetchStoreList gives it (flags are the API's 0/1 values). */
data class BidStatus(
    val id: String,
    val name: String,
    val isVip: Int,
    val isPick: Int,
    val extra: BidExtra,
    val isClothing: Int,
    val isEBook: Int,
)

data class BidExtra(
    val amount: String,
    val fee: String,
)

/** The id and name of a region's sign (RegionDataLoader.fetchStoreSummary). */
data class BidResult(
    val id: String,
    val name: String,
)
