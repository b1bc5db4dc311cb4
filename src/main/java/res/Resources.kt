package res

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.cache
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

// Resource loading for code that holds the composer itself instead of being a composable
// function. The string is read as stringResource reads it (the configuration is read first, so
// a configuration change recomposes the caller); the drawable is drawn once into a bitmap at its
// own size and kept in the composition until the id changes.

@OptIn(InternalComposeApi::class)
fun stringOf(composer: Composer, id: Int): String {
    composer.consume(LocalConfiguration)
    return composer.consume(LocalContext).resources.getString(id)
}

@OptIn(InternalComposeApi::class)
fun painterOf(composer: Composer, id: Int): Painter {
    val context = composer.consume(LocalContext)
    return composer.cache(composer.changed(id)) {
        BitmapPainter(ContextCompat.getDrawable(context, id)!!.toBitmap().asImageBitmap())
    }
}

object DrawableResources {
    fun get(id: Int, composer: Composer, changed: Int): Painter = painterOf(composer, id)
}

object StringResources {
    fun getString(composer: Composer, id: Int): String = stringOf(composer, id)
}
