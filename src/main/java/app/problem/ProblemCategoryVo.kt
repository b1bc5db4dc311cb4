/*
 * Value type holding the no, name and eName strings of a problem category.
 */
package app.problem

data class ProblemCategoryVo(

        val no: String,
        val name: String,
        val eName: String
)
