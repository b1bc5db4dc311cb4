/*
 * Holds one scheduled section whose block list can be replaced or edited.
 */
package sign.model

data class SignSectionVo(
   val scheduleId: String,

   val sectionName: String,
   val styleId: String,
   val startTime: String,

   var blocks: MutableList<SignSectionBlockVo>
)
