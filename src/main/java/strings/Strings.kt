/*
 * Four more names for one string lookup: those taking a composer call res.stringOf, while
 * StringResources.resolve, a composable, calls Compose's stringResource.
 */
package strings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import res.stringOf

object StringLoader {
    fun get(composer: Composer, id: Int): String = stringOf(composer, id)
}

object StringResolver {
    fun getString(composer: Composer, id: Int): String = stringOf(composer, id)
}

object StringResources {
    fun stringFor(composer: Composer, id: Int): String = stringOf(composer, id)

    @Composable
    fun resolve(id: Int): String = stringResource(id)
}

fun composeString(composer: Composer, id: Int): String = stringOf(composer, id)
