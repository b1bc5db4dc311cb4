package storevo

/** A store as RegionDataLoader.fetchProductCards gives it (flags are the API's 0/1 values). */
data class BidOffer(
    val id: String,
    val originalId: String,
    val name: String,
    val sort: Int,
    val open24h: Int,
    val isVip: Int,
    val isPick: Int,
    val isNc17: Int,
    val extra: BidOfferExtra,
    val isNfc: Int,
    val isEBook: Int,
)

data class BidOfferExtra(
    val amount: String,
    val fee: String,
    val intro: String,
)

/** A store activity (RegionDataLoader.fetchRegionRecommend); roadSignId is the activity's region. */
data class ActivityData(
    val id: String,
    val description: String,
    val name: String,
    val startDate: String,
    val endDate: String,
    val url: String,
    val roadSignId: String,
    val bannerNotices: List<String>,
)

/** One block of a store's recommend page: its type and its section. */
data class StoreRecommendGroup(
    val type: String,
    val section: StoreRecommendSection,
)

data class StoreRecommendSection(
    val header: StoreRecommendItem?,
    val items: List<StoreRecommendItem>,
)

data class StoreRecommendItem(
    val label: String?,
    val title: String,
    val subtitle: String?,
    val url: String,
    val price: Int,
    val image: String,
    val slogan: String?,
)
