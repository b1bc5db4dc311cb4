package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.interaction.MutableInteractionSource

/** A fresh interaction source for a clickable without indication (callers remember it). */
val sharedInteractionSource: MutableInteractionSource
    get() = MutableInteractionSource()
