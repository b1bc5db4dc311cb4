/*
 * Holds a problem category's three string fields; the companion returns the serializer that
 * encodes and decodes them.
 */
package app.model.contactus

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer

data class ProblemCategory(

    val EName: String,

    val Name: String,

    val No: String
) {
    companion object {
        fun serializer(): KSerializer<ProblemCategory> = ProblemCategorySerializer
    }
}
