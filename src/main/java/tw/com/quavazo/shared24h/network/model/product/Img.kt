/*
 * Holds an image's Src and Title strings, encoded through ImgSerializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = ImgSerializer::class)
data class Img(
    val Src: String,
    val Title: String
){
    companion object
}
