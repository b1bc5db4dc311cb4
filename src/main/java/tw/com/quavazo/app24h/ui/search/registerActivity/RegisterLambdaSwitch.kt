package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlinx.serialization.json.JsonBuilder

/**
 * Builder action for a Json instance, selected by kind: 2 is the log viewer's formatter, which
 * pretty-prints parsed log bodies; 15 is ReflectiveJsonSerializer's, which writes readable dumps
 * of arbitrary objects. Both print indented JSON.
 */
class RegisterLambdaSwitch(private val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        when (kind) {
            2, 15 -> builder.prettyPrint = true
        }
    }
}
