/*
 * Offers several entry points that turn a drawable resource id into a Painter. The @Composable
 * functions call painterResource. The others take a Composer directly and pass it, with the id, to
 * painterOf.
 */
package icons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import res.painterOf

object IconPainter {
    fun load(id: Int, composer: Composer, changed: Int): Painter = painterOf(composer, id)
}

/**
 * resolve and painter have the same body, so either gives the same Painter for an id.
 */
object IconResolver {
    fun vectorIcon(id: Int, composer: Composer, changed: Int): Painter = painterOf(composer, id)

    @Composable
    fun painter(id: Int): Painter = painterResource(id)

    @Composable
    fun resolve(id: Int): Painter = painterResource(id)
}

object ResourceIcons {
    @Composable
    fun load(id: Int): Painter = painterResource(id)
}

object VectorIcons {
    fun load(id: Int, composer: Composer, changed: Int): Painter = painterOf(composer, id)
}
