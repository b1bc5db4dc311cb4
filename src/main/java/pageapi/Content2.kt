package pageapi

import kotlinx.serialization.Serializable

@Serializable
data class Content2(
    val image: Image?,
    val product: Product?
){
    /**
     * ContentsObject reaches the plugin-made Content2.serializer() through this companion.
     */
    companion object;

    override fun toString(): String = "Content(image=$image, product=$product)"
}
