/*
 * Describes one page section with its layout codes, schedule, optional title and link, and content
 * items.
 */
package app.ui.vo

/**
 * The generated equals and hashCode compare every field, including the whole contents list.
 */
data class SectionVo(
    val sectionId : String,
    val isAutomatic : Boolean,
    val layoutCode : String,
    val scheduleId : String,
    val scheduleName : String,
    val contentTitle : String?,
    val contentMoreLink : String?,
    val contents: List<ContentVo>,
    val templateName : String,
    val rawLayoutCode : String
)
