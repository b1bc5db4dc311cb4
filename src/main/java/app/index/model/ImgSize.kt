@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package app.index.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The pixel size of a home-page block image ("Width", "Height"); both are required.
 */
@Serializable(with = ImgSizeSerializer::class)
data class ImgSize(
    val width: Int,
    val height: Int,
) {
    /**
     * Used by ImgSizeSerializer: bits Width=1, Height=2 of [seen] tell which elements were read;
     * a missing one throws.
     */
    constructor(seen: Int, width: Int, height: Int) : this(
        kotlin.run {
            if ((seen and 3) != 3) {
                throwMissingFieldException(seen, 3, ImgSizeSerializer.descriptor)
            }
            width
        },
        height,
    )
}
