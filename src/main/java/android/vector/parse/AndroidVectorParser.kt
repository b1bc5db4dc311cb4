/*
 * Reads float attributes from a TypedArray for the current XML element and merges each array's
 * changing-configuration bits into config, so config reflects every array read so far.
 */
package android.vector.parse

import android.content.res.TypedArray
import graphics.FloatStack
import org.xmlpull.v1.XmlPullParser
import resources.AttributeChecker

internal data class AndroidVectorParser(val xmlParser: XmlPullParser, var config: Int = 0) {

    private val floatStack = FloatStack().apply { values = FloatArray(64) }

    fun readFloat(typedArray: TypedArray, name: String, index: Int, def: Float): Float {
        val result = if (AttributeChecker.hasAttribute(xmlParser, name)) {
            typedArray.getFloat(index, def)
        } else {
            def
        }

        // The merge runs even when the default is returned, and OR-ing means config only gains
        // bits.
        addConfig(typedArray.changingConfigurations)

        return result
    }

    private fun addConfig(config: Int) {
        this.config = this.config or config
    }
}
