package tw.com.quavazo.app24h.ui.product.commentDetail

/** How a product's ratings spread over one to five stars: the counts of [FractionVo]. */
typealias RatingDistribution = FractionVo

/**
 * The share, in whole percent, of the ratings with [star] stars (1 to 5); 0 when there are no
 * ratings or for any other star count. E.g. counts 3, 1, 0, 0, 0 (five to one star) give 75 for 5.
 */
fun FractionVo.percentOf(star: Int): Int {
    val total = fraction1 + fraction2 + fraction3 + fraction4 + fraction5
    if (total == 0) return 0
    val count = when (star) {
        5 -> fraction5
        4 -> fraction4
        3 -> fraction3
        2 -> fraction2
        1 -> fraction1
        else -> 0
    }
    return count * 100 / total
}
