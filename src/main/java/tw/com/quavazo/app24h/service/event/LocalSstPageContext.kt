package tw.com.quavazo.app24h.service.event

import androidx.compose.runtime.staticCompositionLocalOf

/** The SST page context a screen provides to the product lists under it; blank where none is provided. */
val LocalSstPageContext = staticCompositionLocalOf { SstPageContext() }
