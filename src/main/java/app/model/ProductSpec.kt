package app.model

/** A product shown with a video: filled from the video page's product block. */
class ProductSpec {
    var blockId: Int = 0
    var prodId: Int = 0
    var name: String? = null
    var url: String? = null
    var image: String = ""
    var price: String? = null
    var link: String? = null
}
