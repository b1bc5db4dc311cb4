package app.model

/** An ad of a video page: [tag] is its link, [name] its text, image..image3 its pictures (null for a text ad). */
data class ProductTag(
    val tag: String,
    val name: String?,
    val image: String?,
    val image2: String?,
    val image3: String?,
)
