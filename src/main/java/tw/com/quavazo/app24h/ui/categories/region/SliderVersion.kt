package tw.com.quavazo.app24h.ui.categories.region

/** Which tab indicator animation animatedSlideModifier draws: Old animates width and start, New only the width. */
enum class SliderVersion {
    Old,
    New,
}
