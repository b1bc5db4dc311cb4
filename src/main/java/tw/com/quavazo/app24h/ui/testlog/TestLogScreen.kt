/*
 * Shows device, app, account and network details in a dismissible overlay panel, plus the button
 * that opens it. When first composed for a context, environmentScreen reads package, display,
 * connectivity and preference data once. It builds a flat list of Header and Row items, then folds
 * that list into titled groups. Each group is rendered in a LazyColumn, with copyableRow drawing
 * each entry. A copy button on an entry puts its value on the clipboard. The screen uses
 * LocalConfiguration's width with scaleWidthFactor for its sizes, and the caller opens and closes
 * it through onClose.
 */
package tw.com.quavazo.app24h.ui.testlog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.preference.PreferenceManager
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource as EmptyInteractionSource
import tw.com.quavazo.app24h.util.scaleWidth
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * 查看環境資訊
 */
@Composable
fun environmentScreen(onClose: () -> Unit) {
    val ctx = LocalContext.current
    val cfg = LocalConfiguration.current
    val wDp = cfg.screenWidthDp
    val hDp = cfg.screenHeightDp

    // Both hold the imported interaction source. Each is paired with indication = null, so taps on
    // the backdrop and on the card show no press feedback.
    val blockNoRipple = remember { EmptyInteractionSource }
    val blockPanelTap = remember { EmptyInteractionSource }

    // Keyed on the context, so every value below is read once. A later network or token change is
    // not shown until the context changes.
    val logItems = remember(ctx) {
        val rm = ctx.resources.displayMetrics
        // If the package lookup throws, pi is null and both version fields fall back to "unknown".
        val pi: PackageInfo? = runCatching {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        }.getOrNull()

        val versionName = pi?.versionName ?: "unknown"
        // longVersionCode exists from API 28 (P); older releases fall back to the int versionCode.
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pi?.longVersionCode?.toString() ?: "unknown"
        } else {
            pi?.versionCode?.toString() ?: "unknown"
        }
        val res = "${rm.widthPixels}x${rm.heightPixels}"
        // Pixels are divided by density and truncated. For example, 1080 px at density 2.625 is
        // 411.4, shown as 411.
        val dp = "${(rm.widthPixels / rm.density).toInt()}x${(rm.heightPixels / rm.density).toInt()}"

        val h = LoginManager.getUserInfo()
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // With no connectivity service the value is "-". With no active network or no capabilities
        // it is the offline label. Transports are tested in order, so a network reporting both
        // Wi-Fi and VPN shows as Wi-Fi.
        val kind = if (cm == null) "-" else {
            val net = cm.activeNetwork
            if (net == null) "離線" else {
                val caps = cm.getNetworkCapabilities(net)
                when {
                    caps == null -> "離線"
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "行動網路"
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "乙太網路"
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"
                    else -> "其他"
                }
            }
        }
        // Reads the "pushToken" preference. A null value or any exception gives an empty string,
        // which the FCM Token row shows as a dash.
        val pButtonKey = runCatching {
            PreferenceManager.getDefaultSharedPreferences(ctx).getString("pushToken", "") ?: ""
        }.getOrDefault("")

        // The order matters: each Header must come before its own rows, because the grouping step
        // starts a new section at every Header.
        buildList<TestLogBase> {
            add(Header("軟體環境"))
            add(Row("App 版本", "$versionName ($versionCode)", copyable = false))
            add(Row("Android", "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})", copyable = false))

            add(Header("硬體規格"))
            add(Row("裝置型號", "${Build.MANUFACTURER} ${Build.MODEL}", copyable = false))
            add(Row("螢幕解析度", "$res px", copyable = false))
            add(Row("螢幕尺寸", "$dp dp  ${rm.densityDpi} dpi (x${rm.density})", copyable = false))

            add(Header("帳號 / 身份"))
            // Only identity, user-agent and token rows are copyable; they are the only rows that
            // get a copy button.
            add(Row("Account", h.uuid ?: "–", copyable = true))
            add(Row("XID", h.xid ?: "–", copyable = true))
            add(Row("DEVICE_UID", AppScreen.sessionTag, copyable = true))

            add(Header("網路 / 推播"))
            add(Row("連線型態", kind, copyable = false))
            add(Row("User-Agent", AppScreen.userAgent, copyable = true))
            add(Row("FCM Token", pButtonKey.ifBlank { "–" }, copyable = true))
        }
    }

    // Folds the flat list into (title, rows) pairs. For example, Header A, R1, R2, Header B, R3
    // becomes [(A, [R1, R2]), (B, [R3])]. A Header with no rows produces no group, and rows before
    // any Header fall under an empty title.
    val grouped = remember(logItems) {
        val out = mutableListOf<Pair<String, List<Row>>>()
        var groupName = ""
        var buffer = mutableListOf<Row>()
        logItems.forEach { item ->
            when (item) {
                is Header -> {
                    if (buffer.isNotEmpty()) out += groupName to buffer.toList()
                    groupName = item.title
                    buffer = mutableListOf()
                }
                is Row -> buffer.add(item)
            }
        }
        // Flushes the last section, which no following Header would otherwise emit.
        if (buffer.isNotEmpty()) out += groupName to buffer.toList()
        out
    }

    // A full-screen translucent backdrop; a tap anywhere outside the card calls onClose.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.16f))
            .clickable(interactionSource = blockNoRipple, indication = null, onClick = onClose)
    ) {
        // The height is capped at 65% of the screen, e.g. 520 dp on an 800 dp screen; longer
        // content scrolls inside the LazyColumn.
        Card(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = scaleWidthFactor(24, wDp))
                .fillMaxWidth()
                .heightIn(max = (hDp * 0.65f).dp)
                // Consumes taps on the panel so they don't reach the backdrop's onClose
                .clickable(interactionSource = blockPanelTap, indication = null, onClick = remember { {} }),
            shape = AppShapes.panel,
            colors = CardDefaults.cardColors(containerColor = AppColors.surface)
        ) {
            Column {
                LazyColumn(
                    contentPadding = PaddingValues(
                        horizontal = scaleWidthFactor(16, wDp),
                        vertical = scaleWidthFactor(16, wDp)
                    ),
                    verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, wDp))
                ) {
                    // LazyColumn needs unique keys, so both title and row keys include the group
                    // index idx. Rows also add their index j, so the same label in two groups
                    // cannot collide.
                    grouped.forEachIndexed { idx, (title, items) ->
                        item(key = "g_title_$idx") {
                            Text(text = title)
                        }
                        itemsIndexed(
                            items = items,
                            key = { j, it -> "g_${idx}_r_${j}_${it.key}" }
                        ) { j, row ->
                            Box(
                                modifier = Modifier.drawBehind {
                                    // The divider sits half a stroke above the bottom edge so the
                                    // whole 1 dp line stays inside the row's bounds. It is inset
                                    // by a scaled 8 units on each side.
                                    val strokePx = 1.dp.toPx()
                                    val baseY = size.height - strokePx / 2f
                                    val lineStart = scaleWidthFactor(8, wDp).toPx()
                                    val lineEnd = (size.width - scaleWidthFactor(8, wDp).toPx())

                                    // The last row of each group gets no divider, so lines only
                                    // separate rows within a group.
                                    if (j < items.lastIndex) {
                                        drawLine(
                                            color = Color.LightGray,
                                            start = Offset(lineStart, baseY),
                                            end = Offset(lineEnd, baseY),
                                            strokeWidth = strokePx
                                        )
                                    }
                                }
                            ) {
                                // The copy action uses the row key as the clip label and the value
                                // as the text, then shows a short toast.
                                copyableRow(
                                    k = row.key,
                                    v = row.value,
                                    canCopy = row.copyable,
                                    wDp = wDp,
                                    onCopy = {
                                        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                                        clipboard?.setPrimaryClip(ClipData.newPlainText(row.key, row.value))
                                        Toast.makeText(ctx, "已複製", Toast.LENGTH_SHORT).show()
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * 查看環境資訊按鈕
 */
@Composable
fun viewEnvironmentButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The button height and border are scaled from the current screen width, not fixed in dp.
    val wDp = LocalConfiguration.current.screenWidthDp
    val buttonHeight = scaleWidthFactor(30, wDp)

    // The padding comes after clickable, so the padded area around the label also responds to
    // taps.
    Box(
        modifier = modifier
            .height(buttonHeight)
            .border(scaleWidthFactor(1, wDp), AppColors.accent, AppShapes.button)
            .background(AppColors.accentBackground, AppShapes.button)
            .clickable { onClick() }
            .padding(horizontal = scaleWidthFactor(10, wDp)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "查看環境資訊",
            color = AppColors.accent,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Draws a label above its value, with an optional copy button aligned at the end of the line.
 */
@Composable
fun copyableRow(
    k: String,
    v: String,
    canCopy: Boolean,
    wDp: Int,
    onCopy: () -> Unit
) {
    // This is fully qualified because the Row data class in this package shadows the Compose
    // layout of the same name.
    androidx.compose.foundation.layout.Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scaleWidthFactor(14, wDp), vertical = scaleWidthFactor(10, wDp)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, wDp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the copy button leaves, so long values wrap
        // instead of pushing the button off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(3, wDp))
        ) {
            Text(
                text = k,
                style = AppTypography.withFont(AppTypography.caption)
                    .copy(color = AppColors.textSecondary, fontWeight = FontWeight.Medium)
            )
            Text(
                text = v,
                style = AppTypography.body.copy(color = AppColors.textPrimary, lineHeight = 18.sp)
            )
        }

        // The button appears only when canCopy is true. Without it the text column fills the full
        // width.
        if (canCopy) {
            Box(
                modifier = Modifier
                    .height(scaleWidthFactor(24, wDp))
                    .border(scaleWidthFactor(1, wDp), AppColors.textSecondary, AppShapes.button)
                    .background(Color.White, AppShapes.button)
                    .clickable { onCopy() }
                    .padding(horizontal = scaleWidthFactor(8, wDp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "複製",
                    style = AppTypography.body.copy(color = AppColors.accent, fontWeight = FontWeight.SemiBold)
                )
            }
        }
    }
}
