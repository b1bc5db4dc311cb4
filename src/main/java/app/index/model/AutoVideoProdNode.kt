/*
 * Holds a node with an integer id, a main image, two extra images and a link, serialized by
 * AutoVideoProdNodeSerializer. Img1 and Img2 may be absent from input and then default to null.
 * Id, Img and Link must be present, and the mask constructor enforces this after decoding.
 */
@file:OptIn(InternalSerializationApi::class)

package app.index.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = AutoVideoProdNodeSerializer::class)
data class AutoVideoProdNode(

    @kotlin.jvm.JvmField()
    val id: Int,

    @kotlin.jvm.JvmField()
    val img: AutoVideoProdImg?,

    @kotlin.jvm.JvmField()
    val img1: AutoVideoProdImg? = null,

    @kotlin.jvm.JvmField()
    val img2: AutoVideoProdImg? = null,

    @kotlin.jvm.JvmField()
    val link: AutoVideoProdLink?
) {

    /**
     * Bits follow element order: 1 Id, 2 Img, 4 Img1, 8 Img2, 16 Link. 0x13 is 19 = 1 + 2 + 16, so
     * only the required bits are compared. A mask of 23, where Img1 was seen and Img2 was not,
     * passes this check, and img2 is set to null.
     */
    constructor(
        seen: Int,
        id: Int,
        img: AutoVideoProdImg?,
        img1: AutoVideoProdImg?,
        img2: AutoVideoProdImg?,
        link: AutoVideoProdLink?
    ) : this(
        id,
        img,
        if ((seen and 4) == 0) null else img1,
        if ((seen and 8) == 0) null else img2,
        link
    ) {
        // Id, Img and Link are required
        if ((seen and 0x13) != 19) {
            throwMissingFieldException(seen, 19, AutoVideoProdNodeSerializer.descriptor)
        }
    }

    override fun toString(): String {
        return "AutoVideoProdNode(Id=" + id + ", Img=" + img + ", Img1=" + img1 + ", Img2=" + img2 + ", Link=" + link + ")"
    }

    companion object
}
