/*
 * Pairs a subject with an exp string, and toString prints it under the label NewTageVo.
 */
package app.message.model

data class NewTagVo(
    val subject: String,
    val exp: String
) {
    override fun toString(): String =
        "NewTageVo(subject=$subject" + ", exp=$exp" + ")"
}
