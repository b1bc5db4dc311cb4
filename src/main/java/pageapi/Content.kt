package pageapi

import kotlinx.serialization.Serializable

@Serializable
data class Content(
    val image: Image?,
    val product: Product?
){
    /**
     * ContentsObject reaches the plugin-made Content.serializer() through this companion.
     */
    companion object;
}
