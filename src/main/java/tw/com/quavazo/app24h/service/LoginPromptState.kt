package tw.com.quavazo.app24h.service

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Whether the sign-in prompt shows: starts as [show] and starts again whenever [show] changes
 * (callers pass "not logged in"); the screen sets it false when the prompt closes.
 */
@Composable
fun rememberLoginPromptState(show: Boolean): MutableState<Boolean> = remember(show) { mutableStateOf(show) }

/** The sign-in dialog's shown state, as [rememberLoginPromptState]. */
@Composable
fun rememberLoginDialogState(show: Boolean): MutableState<Boolean> = rememberLoginPromptState(show)
