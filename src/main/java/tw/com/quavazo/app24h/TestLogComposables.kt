package tw.com.quavazo.app24h

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

import theme.AppTextStyles as AppTypography
import theme.badgeTextStyle
import tw.com.quavazo.app24h.ui.customer.coupon.CouponTextItem
import tw.com.quavazo.app24h.ui.customer.order.OrderTextItem
import tw.com.quavazo.app24h.ui.testlog.renderParsedJson

// TestLogDetailLayout 內容：顯示 Args
fun testLogArgsContent(args: String): @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = {
    renderParsedJson("Args", args)
}

// TestLogDetailLayout 內容：顯示 Log
fun testLogLogContent(log: String): @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = {
    renderParsedJson("Log", log)
}

// Badge 內容：置中顯示文字
fun badgeTextContent(text: String): @Composable RowScope.() -> Unit = {
    Text(
        text = text,
        textAlign = TextAlign.Center,
        style = AppTypography.badgeTextStyle.copy(color = androidx.compose.ui.graphics.Color.Unspecified)
    )
}

// 優惠券列表的文字項目
fun couponTextItemContent(text: String): @Composable LazyItemScope.() -> Unit = {
    CouponTextItem(text)
}

// 訂單列表的文字項目
fun orderTextItemContent(text: String): @Composable LazyItemScope.() -> Unit = {
    OrderTextItem(text)
}
