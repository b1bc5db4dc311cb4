package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** A filled button of [width] x [height] with one line of [text]; [tag] is its test tag. */
@Composable
fun FilledTextButton(text: String, textStyle: TextStyle, tag: String?, width: Dp, height: Dp, onClick: () -> Unit) =
    FilledButton(text, textStyle, Modifier.width(width).height(height).testTag(tag ?: ""), false, onClick)

/** An outlined button of [width] x [height] with one line of [text]; [tag] is its test tag. */
@Composable
fun OutlinedTextButton(text: String, textStyle: TextStyle, tag: String?, width: Dp, height: Dp, onClick: () -> Unit) =
    LinedButton(text, textStyle, Modifier.width(width).height(height).testTag(tag ?: ""), onClick)
