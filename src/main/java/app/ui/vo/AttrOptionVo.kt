/*
 * Holds one selectable option of an attribute as an id and display name.
 */
package app.ui.vo

data class AttrOptionVo(
    val optId: String,
    val optName: String,
)
