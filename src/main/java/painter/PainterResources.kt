/*
 * Passes a drawable id and the caller's composer to res.painterOf, which caches the painter.
 */
package painter

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import res.painterOf

object PainterResources {
    fun painterResource(id: Int, composer: Composer, changed: Int): Painter = painterOf(composer, id)
}
