/*
 * Gives string lookups under several object and function names. The ones that take a composer pass
 * it to res.stringOf, while StringResources.get and localizedString are composables that call
 * Compose's stringResource. AttributeChecker tests an XML element for an attribute in the android
 * namespace.
 */
package resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import org.xmlpull.v1.XmlPullParser
import res.stringOf

object AttributeChecker {
    /** Whether the element at the parser has the android: attribute [name]. */
    fun hasAttribute(parser: XmlPullParser, name: String): Boolean =
        parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null
}

object StringResolver {
    fun resolve(composer: Composer, id: Int): String = stringOf(composer, id)
}

object StringResourceHelper {
    fun get(composer: Composer, id: Int): String = stringOf(composer, id)
}

object StringResources {
    /**
     * Qualified with res. because an unqualified stringOf here would resolve to this member and
     * call itself.
     */
    fun stringOf(composer: Composer, id: Int): String = res.stringOf(composer, id)

    fun getString(composer: Composer, id: Int): String = res.stringOf(composer, id)

    @Composable
    fun get(id: Int): String = stringResource(id)

    fun stringResource(composer: Composer, id: Int): String = res.stringOf(composer, id)
}

object Strings {
    fun load(composer: Composer, id: Int): String = stringOf(composer, id)
}

@Composable
fun localizedString(id: Int): String = stringResource(id)
