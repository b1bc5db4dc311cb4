package app.ui.vo

/** An image block of a page section: its title ("" when none) and its images in order. */
data class ImageModel(
    val title: String,
    val imgLists: List<ImageItemVo>,
)
