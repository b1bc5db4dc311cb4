package app.model.contactus

import serialization.KSerializer
import serialization.Serializable2

@Serializable2
data class ProblemCategory(

    val EName: String,

    val Name: String,

    val No: String
) {
    companion object {
        /**
         * Decoding through this serializer requires all three properties.
         */
        fun serializer(): KSerializer<ProblemCategory> = ProblemCategorySerializer
    }
}
