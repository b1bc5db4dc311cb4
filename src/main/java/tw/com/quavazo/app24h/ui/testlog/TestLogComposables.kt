/*
 * Supplies the shared Compose building blocks of the test-log screens: small widgets such as tags,
 * cards, key/value rows, pager text and search fields, plus full-screen layouts that take caller
 * slots for a header, a scrolling body and a bottom bar. Most widgets read the screen width from
 * LocalConfiguration and pass it with each dimension to scaledDp, so spacing and sizes follow the
 * device width. The two dialog wrappers drive AnimatedVisibility through a MutableTransitionState
 * using the shared fade transitions. renderParsedJson turns log text into FlatLogEntry rows when
 * it can and otherwise shows the text as it is. renderHistorySection puts renderLoadHistoryHint at
 * the top of its list while more history can be loaded.
 */
package tw.com.quavazo.app24h.ui.testlog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.launch

import theme.AccentTextColor
import theme.AppTextStyles as AppTypography
import theme.BodyStyle
import theme.BorderColor
import theme.CaptionStyle
import theme.DefaultShape
import theme.HighlightTextColor
import theme.LabelTextColor
import theme.LightBackgroundColor
import theme.MediumShape
import theme.OutlineColor
import theme.PrimaryColor
import theme.PrimaryTextColor
import theme.ScreenBackgroundColor
import theme.SecondaryTextColor
import theme.SmallShape
import theme.TertiaryTextColor
import theme.body
import theme.caption
import theme.subtitle
import theme.title

import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Enter fade shared by both dialog wrappers: it starts at alpha 0.18 instead of fully transparent
 * and reaches full opacity over 180 ms.
 */
val fadeInTransition: EnterTransition = fadeIn(
    animationSpec = tween(durationMillis = 180),
    initialAlpha = 0.18f
)

/**
 * Exit fade paired with fadeInTransition: it goes to fully transparent over 140 ms, a little
 * quicker than the enter fade.
 */
val fadeTransition: ExitTransition = fadeOut(
    animationSpec = tween(durationMillis = 140)
)

/**
 * Single-line pill label that ends in an ellipsis when too long. The prominent variant is white
 * with a visible outline. The plain variant keeps a border of the same width but makes it
 * transparent, so both variants have the same size.
 */
@Composable
fun renderTag(text: String, prominent: Boolean = false) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val backgroundColor = if (prominent) Color.White else LightBackgroundColor
    val borderColor = if (prominent) OutlineColor else Color.Transparent
    val textColor = if (prominent) AccentTextColor else HighlightTextColor
    Text(
        text = text,
        modifier = Modifier
            .background(backgroundColor, DefaultShape)
            .border(scaledDp(1, screenWidthDp), borderColor, DefaultShape)
            .padding(horizontal = scaledDp(10, screenWidthDp), vertical = scaledDp(4, screenWidthDp)),
        color = textColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTypography.caption.copy(fontWeight = FontWeight.Medium)
    )
}

/**
 * Full-width white card whose whole padded area is tappable. clickable comes before padding in the
 * chain so taps on the padding count, and indication = null means no ripple is drawn. active only
 * changes the border colour, BorderColor when true and OutlineColor otherwise.
 */
@Composable
fun renderClickableCard(
    active: Boolean,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val interactionSource = remember { NoRippleInteractionSource }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, DefaultShape)
            .border(
                scaledDp(1, screenWidthDp),
                if (active) BorderColor else OutlineColor,
                DefaultShape
            )
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(scaledDp(14, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaledDp(6, screenWidthDp))
    ) {
        content()
    }
}

/**
 * Screen layout with three stacked parts: a tinted header with badges, title and status, a middle
 * body that scrolls, and a bottom bar. The middle part takes weight(1f), so it fills the height
 * left over and the bottom bar stays at the bottom of the screen.
 */
@Composable
fun renderBadges(
    badges: List<String>,
    leading: String,
    status: String,
    statusAction: (@Composable () -> Unit)?,
    bottomBar: @Composable RowScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LightBackgroundColor)
                .padding(scaledDp(16, screenWidthDp)),
            verticalArrangement = Arrangement.spacedBy(scaledDp(10, screenWidthDp))
        ) {
            // An empty badges list leaves out the whole row, so no extra spacing is added above
            // the title.
            if (badges.isNotEmpty()) {
                Row(horizontalArrangement = Arrangement.spacedBy(scaledDp(6, screenWidthDp))) {
                    for (label in badges) {
                        renderTag(label, prominent = true)
                    }
                }
            }
            Text(
                text = leading,
                color = PrimaryTextColor,
                style = AppTypography.subtitle.copy(fontWeight = FontWeight.Bold)
            )
            val statusBlank = status.isBlank()
            // The status row is drawn only when there is status text or an action. With
            // SpaceBetween the text sits on the left and the action on the right; if the status is
            // blank, the action is the only child and sits at the start.
            if (!statusBlank || statusAction != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (!statusBlank) {
                        Text(
                            text = status,
                            style = CaptionStyle.copy(color = SecondaryTextColor)
                        )
                    }
                    statusAction?.invoke()
                }
            }
        }
        // verticalScroll comes before padding, so the padding scrolls together with the content
        // instead of staying fixed at the edges.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(scaledDp(16, screenWidthDp)),
            verticalArrangement = Arrangement.spacedBy(scaledDp(16, screenWidthDp))
        ) {
            content()
        }
        // Bottom-bar children are centred as a group with 8 scaled dp between them. This matches
        // the bottom bar in renderHistorySection.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(scaledDp(12, screenWidthDp)),
            horizontalArrangement = Arrangement.spacedBy(
                scaledDp(8, screenWidthDp),
                Alignment.CenterHorizontally
            )
        ) {
            bottomBar()
        }
    }
}

/**
 * Dialog that appears already visible, because the state starts at true and so no enter animation
 * plays. Tapping the close text sets the target to false, and onClose is called from the effect
 * below only after the exit fade has finished. The caller is told late enough that it can remove
 * the dialog without cutting the animation short.
 */
@Composable
fun renderCloseDialog(
    title: Int,
    closeText: Int,
    onClose: () -> Unit,
    content: @Composable () -> Unit
) {
    val visibleState = remember { MutableTransitionState(true) }
    // Reports the close once the exit animation has finished.
    LaunchedEffect(visibleState.currentState, visibleState.targetState, visibleState.isIdle) {
        // At first composition the state is idle but currentState is true, so nothing fires. The
        // call happens only once idle with currentState false, which is the end of the exit
        // animation.
        if (visibleState.isIdle && !visibleState.currentState) {
            onClose()
        }
    }
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeInTransition,
        exit = fadeTransition
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(title))
                Text(
                    text = stringResource(closeText),
                    modifier = Modifier.clickable { visibleState.targetState = false }
                )
            }
            content()
        }
    }
}

/**
 * Dialog controlled by the caller. The state starts at false and its target is set to visible on
 * every recomposition, so the first time visible is true the fade-in runs, and the fade-out runs
 * when visible becomes false.
 */
@Composable
fun renderDismissDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    val visibleState = remember { MutableTransitionState(false) }
    visibleState.targetState = visible
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeInTransition,
        exit = fadeTransition
    ) {
        // The full-size Box catches taps across the whole dialog area and calls onDismiss. Taps
        // that content handles with its own clickable are taken by the content and do not reach
        // this handler. Hiding the dialog is still up to the caller, by passing visible = false.
        Box(modifier = Modifier.fillMaxSize().clickable(onClick = onDismiss)) {
            content()
        }
    }
}

/**
 * History screen layout: a title header, a caller header slot, a lazy list that fills the rest and
 * a bottom bar. When canLoadMore is true the list opens with the load-history hint, which gets
 * earlierCount as its count. A scroll-to-top button floats over the list while the list is
 * scrolled.
 */
@Composable
fun renderHistorySection(
    title: String,
    header: @Composable () -> Unit,
    bottomBar: @Composable RowScope.() -> Unit,
    canLoadMore: Boolean,
    earlierCount: Int,
    onShowHistory: () -> Unit,
    listContent: LazyListScope.() -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // derivedStateOf makes this value change only when the first visible index crosses 0.
    // Scrolling within the list then does not recompose the button on every frame. For example,
    // with indices 3, 4 and 5 visible the value stays true.
    val showScrollToTop by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    Column(modifier = Modifier.fillMaxSize().background(ScreenBackgroundColor)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(scaledDp(16, screenWidthDp)),
            verticalArrangement = Arrangement.spacedBy(scaledDp(12, screenWidthDp))
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(scaledDp(8, screenWidthDp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Small square marker in the primary colour placed before the title.
                Box(
                    modifier = Modifier
                        .size(scaledDp(10, screenWidthDp))
                        .background(PrimaryColor, SmallShape)
                )
                Text(
                    text = title,
                    color = PrimaryTextColor,
                    style = AppTypography.title.copy(fontWeight = FontWeight.Bold)
                )
            }
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(
                    start = scaledDp(16, screenWidthDp),
                    top = scaledDp(12, screenWidthDp),
                    end = scaledDp(16, screenWidthDp)
                ),
            verticalArrangement = Arrangement.spacedBy(scaledDp(12, screenWidthDp))
        ) {
            header()
            // The Box takes the height left over after header() through weight(1f). This gives the
            // LazyColumn a bounded height and lets the floating button be placed over the list.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(bottom = scaledDp(16, screenWidthDp)),
                    verticalArrangement = Arrangement.spacedBy(scaledDp(12, screenWidthDp))
                ) {
                    // The hint is added before listContent, so when it is present it is item 0 and
                    // "scroll to top" brings it back into view.
                    if (canLoadMore) {
                        item {
                            renderLoadHistoryHint(earlierCount, onShowHistory)
                        }
                    }
                    listContent()
                }
                if (showScrollToTop) {
                    // Shown only while showScrollToTop is true. The scroll runs in the
                    // composition's coroutine scope because animateScrollToItem is a suspend
                    // function and cannot be called from the click callback directly.
                    FloatingActionButton(
                        onClick = {
                            coroutineScope.launch {
                                listState.animateScrollToItem(0)
                            }
                        },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = scaledDp(8, screenWidthDp)),
                        shape = CircleShape,
                        containerColor = Color.White,
                        contentColor = PrimaryTextColor
                    ) {
                        Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = null)
                    }
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(scaledDp(12, screenWidthDp)),
            horizontalArrangement = Arrangement.spacedBy(
                scaledDp(8, screenWidthDp),
                Alignment.CenterHorizontally
            )
        ) {
            bottomBar()
        }
    }
}

/**
 * Centred card with a highlighted border that shows a title above a smaller grey description, both
 * full width and centred.
 */
@Composable
fun renderTitleDescription(title: String, description: String) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, DefaultShape)
            .border(scaledDp(1, screenWidthDp), BorderColor, DefaultShape)
            .padding(scaledDp(20, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaledDp(6, screenWidthDp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = PrimaryTextColor,
            textAlign = TextAlign.Center,
            style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.Medium)
        )
        Text(
            text = description,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = CaptionStyle.copy(color = SecondaryTextColor, lineHeight = 18.sp)
        )
    }
}

/**
 * One parsed row: the key as a small label above its value. A blank value is shown as "-" so the
 * row never has an empty second line.
 */
@Composable
fun renderKeyValue(row: FlatLogEntry) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = Modifier.padding(scaledDp(10, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaledDp(4, screenWidthDp))
    ) {
        Text(
            text = row.key,
            style = AppTypography.caption.copy(color = LabelTextColor, fontWeight = FontWeight.Medium)
        )
        Text(
            text = if (row.value.isBlank()) "-" else row.value,
            style = BodyStyle.copy(
                color = PrimaryTextColor,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp
            )
        )
    }
}

/**
 * White floating action button of 80 scaled dp with no ripple. The image is given the same size as
 * the button, so the icon fills it. iconModifier lets the caller adjust the image separately from
 * the button.
 */
@Composable
fun renderActionButton(
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val interactionSource = remember { NoRippleInteractionSource }
    val size = scaledDp(80, screenWidthDp)
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.size(size),
        containerColor = Color.White,
        interactionSource = interactionSource
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = iconModifier.size(size)
        )
    }
}

/**
 * Tappable card that offers to load earlier records. loadedCount is inserted into the caption
 * text, and a plain tag sits on the right. There is no ripple because indication is null.
 */
@Composable
fun renderLoadHistoryHint(loadedCount: Int, onClick: () -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val interactionSource = remember { NoRippleInteractionSource }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, MediumShape)
            .border(scaledDp(1, screenWidthDp), BorderColor, MediumShape)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(scaledDp(12, screenWidthDp)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(scaledDp(4, screenWidthDp))) {
            Text(
                text = "\u8f09\u5165\u5c0f\u5de5\u5177\u958b\u555f\u524d\u7684\u7d00\u9304",
                color = PrimaryTextColor,
                style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.Medium)
            )
            Text(
                text = "\u8f09\u5165\u8f03\u65e9\u7d00\u9304 $loadedCount \u7b46\uff0c\u9ede\u64ca\u5f8c\u6703\u4e00\u8d77\u986f\u793a\u3002",
                style = CaptionStyle.copy(color = SecondaryTextColor)
            )
        }
        renderTag("\u8f09\u5165")
    }
}

/**
 * Page position shown as text. The index is zero-based but shown one-based; for example, index 0
 * of 3 pages reads "1 / 3", with the left arrow in OutlineColor and the right arrow in
 * HighlightTextColor. The arrows only change colour and do not respond to taps.
 */
@Composable
fun renderPager(currentPageIndex: Int, totalPages: Int) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Row(
        horizontalArrangement = Arrangement.spacedBy(scaledDp(4, screenWidthDp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "\u2039",
            color = if (currentPageIndex > 0) HighlightTextColor else OutlineColor,
            style = AppTypography.body.copy(fontWeight = FontWeight.Bold)
        )
        Text(
            text = "${currentPageIndex + 1} / $totalPages",
            color = TertiaryTextColor,
            style = CaptionStyle.copy(fontWeight = FontWeight.Medium)
        )
        Text(
            text = "\u203a",
            color = if (currentPageIndex < totalPages - 1) HighlightTextColor else OutlineColor,
            style = BodyStyle.copy(fontWeight = FontWeight.Bold)
        )
    }
}

/**
 * Single-line search box drawn with BasicTextField. The caller owns the text: it holds
 * textFieldValue and gets each edit through onValueChange. The IME shows a search action, and
 * pressing it passes the current value to onSearchClicked.
 */
@Composable
fun renderSearchField(
    textFieldValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onClear: () -> Unit,
    onSearchClicked: (TextFieldValue) -> Unit,
    labelRes: String?
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val interactionSource = remember { NoRippleInteractionSource }
    BasicTextField(
        value = textFieldValue,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, DefaultShape)
            .border(scaledDp(1, screenWidthDp), BorderColor, DefaultShape)
            .padding(scaledDp(8, screenWidthDp)),
        textStyle = AppTypography.body.copy(color = PrimaryTextColor, fontWeight = FontWeight.Normal),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearchClicked(textFieldValue) }),
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(PrimaryColor),
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The placeholder and the editable text are drawn on top of each other in the same
                // Box. The placeholder appears only while the text is empty and a label is given,
                // so the two never show text at the same time.
                Box(modifier = Modifier.weight(1f)) {
                    if (textFieldValue.text.isEmpty() && labelRes != null) {
                        Text(
                            text = labelRes,
                            style = BodyStyle.copy(color = SecondaryTextColor)
                        )
                    }
                    innerTextField()
                }
                // The clear icon is shown only while there is text. Tapping it only calls onClear,
                // so the caller must empty textFieldValue itself.
                if (textFieldValue.text.isNotEmpty()) {
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = null,
                        modifier = Modifier
                            .size(scaledDp(16, screenWidthDp))
                            .clickable(onClick = onClear)
                    )
                }
            }
        }
    )
}

/**
 * Wraps renderSearchField so that both clearing and searching take focus away from the field
 * before passing the event on.
 */
@Composable
fun renderFocusableSearchField(
    textFieldValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onClear: () -> Unit,
    onSearchClicked: (TextFieldValue) -> Unit,
    labelRes: String?
) {
    val focusManager = LocalFocusManager.current
    renderSearchField(
        textFieldValue = textFieldValue,
        onValueChange = onValueChange,
        onClear = {
            focusManager.clearFocus()
            onClear()
        },
        onSearchClicked = {
            focusManager.clearFocus()
            onSearchClicked(it)
        },
        labelRes = labelRes
    )
}

/**
 * Shows a titled block of text, either as parsed key/value rows or as the raw text when parsing
 * gives null. A blank value becomes "-", and the result is kept with remember keyed on that text,
 * so parsing runs again only when the text changes. SelectionContainer lets the user select and
 * copy the text in both forms.
 */
@Composable
fun renderParsedJson(title: String, value: String) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val displayValue = if (value.isBlank()) "-" else value
    // Splits the text into flat "key: value" lines; null when it is too large,
    // holds nested values or has a line that is not a key/value pair.
    val entries: List<FlatLogEntry>? = remember(displayValue) {
        // Size limits: text longer than 200000 characters, more than 400 non-empty lines, or any
        // line longer than 6000 characters all fall back to the raw text.
        if (displayValue.length > 200000) {
            return@remember null
        }
        val list = ArrayList<FlatLogEntry>()
        var lineCount = 0
        for (rawLine in displayValue.lineSequence()) {
            val line = rawLine.trim()
            if (line.isEmpty()) {
                continue
            }
            // Only non-empty lines are counted, because blank lines were skipped above.
            if (++lineCount > 400 || line.length > 6000) {
                return@remember null
            }
            // Leading '{', '}', '[', ']' and ',' characters are skipped to find where each pair on
            // the line begins. A line made only of these characters adds no rows.
            var index = 0
            while (true) {
                if (index >= line.length) {
                    break
                }
                val c = line[index]
                if (c != '{' && c != '}' && c != '[' && c != ']' && c != ',') {
                    val content = line.substring(index)
                    val separator = findKeyValueSeparator(content)
                    // A result below zero means no separator was found, and zero would mean an
                    // empty key. Either case makes the whole text fall back to the raw view.
                    if (separator <= 0) {
                        return@remember null
                    }
                    val key = content.substring(0, separator).trim().trim('"')
                    // Only a line that opens with structural characters can hold several pairs.
                    val valueEnd = if (index > 0) findValueEnd(content, separator + 1) else content.length
                    val rest = content.substring(separator + 1, valueEnd).trim()
                    val first = rest.firstOrNull()
                    if (key.isBlank() || first == '{' || first == '[') {
                        return@remember null
                    }
                    // After leading structural characters the value ends at the first ',', '}'
                    // or ']' outside quotes; otherwise one trailing comma is removed. Quotes
                    // around the value are kept.
                    // For a line "id": 42, split after "id", the row is key id with value 42.
                    list.add(FlatLogEntry(key, rest.trimEnd(',')))
                    // valueEnd is an offset into content, which starts at index, so adding it
                    // gives the next position in the line. Suppose the line is {"a": 1, "b": "x"}
                    // and the separator is the colon. The first pass gives row a = 1 and stops at
                    // the comma. The comma is skipped, and the space after it starts the next
                    // pair, so b gets the value "x" with its quotes. The '}' is then skipped. When
                    // index was 0, valueEnd is the full length and the loop ends.
                    index += valueEnd
                    continue
                }
                index++
            }
        }
        // Text with no pairs at all, for example only brackets, also gives null so that the raw
        // text is shown.
        if (list.isNotEmpty()) list else null
    }
    Column(verticalArrangement = Arrangement.spacedBy(scaledDp(8, screenWidthDp))) {
        Text(
            text = title,
            style = AppTypography.caption.copy(color = SecondaryTextColor)
        )
        SelectionContainer {
            if (entries == null) {
                Text(
                    text = displayValue,
                    style = BodyStyle.copy(color = PrimaryTextColor)
                )
            } else {
                Column(verticalArrangement = Arrangement.spacedBy(scaledDp(4, screenWidthDp))) {
                    for (entry in entries) {
                        renderKeyValue(entry)
                    }
                }
            }
        }
    }
}

// The value ends at the first ',', '}' or ']' outside quotes, or at the end of the text.
private fun findValueEnd(text: String, start: Int): Int =
    indexOutsideQuotes(text, start, ",}]").takeIf { it >= 0 } ?: text.length

/**
 * Returns an empty string on the first composition after jsonText or force changes. The effect
 * then copies jsonText into the state, which recomposes the caller with the real text. Because the
 * remember is keyed on both arguments, a change creates fresh state starting at "". Passing a
 * different force value makes this happen again even when the text is the same.
 */
@Composable
fun rememberStringState(jsonText: String, force: Boolean = false): String {
    var state by remember(jsonText, force) {
        mutableStateOf("")
    }
    LaunchedEffect(jsonText, force) {
        state = jsonText
    }
    return state
}
