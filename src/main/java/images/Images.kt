/*
 * Same pattern for images: resolve calls painterResource during composition, while load and
 * painterFor pass the Composer and id to painterOf.
 */
package images

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import res.painterOf

object IconResolver {
    @Composable
    fun resolve(id: Int): Painter = painterResource(id)
}

object ImagePainter {
    fun load(id: Int, composer: Composer, changed: Int): Painter = painterOf(composer, id)
}

object ImagePainters {
    fun painterFor(id: Int, composer: Composer, changed: Int): Painter = painterOf(composer, id)
}
