/*
 * Image source and title, both nullable, read and written by AutoVideoProdImgSerializer under the
 * Src and Title keys.
 */
package app.index.model

import kotlinx.serialization.Serializable

@Serializable(AutoVideoProdImgSerializer::class)
data class AutoVideoProdImg(
        val src: String?,
        val title: String?
) {

    override fun toString(): String = "AutoVideoProdImg(Src=$src, Title=$title)"

    companion object {

        internal const val Src = "Src"

        internal const val Title = "Title"

    }

}
