/*
 * Holds one side menu entry whose serialized form is handled by SideMenuItemSerializer.
 */
package pageapi

import kotlinx.serialization.Serializable

@Serializable(with = SideMenuItemSerializer::class)
data class SideMenuItem(
    val id: String,
    val name: String,
    val isPick: Int?,
    val type: String,
    val path: String
){
    companion object {}

    /**
     * The labels use the capitalized serial names.
     */
    override fun toString(): String =
        "SideMenuItem(Id=$id, Name=$name, isPick=$isPick, Type=$type, Path=$path)"
}
