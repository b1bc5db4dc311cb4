/*
 * Holds an image source and optional caption text, serialized by SignImgSerializer under the keys
 * Src and Text.
 */
package app.category.model

import kotlinx.serialization.Serializable

@Serializable(with = SignImgSerializer::class)
data class SignImg(val src: String, val text: String?) {
    override fun toString(): String = "SignImg(Src=$src, Text=$text)"
}
