/*
 * Builds the app's text styles from one helper, appStyle, and hands them out under many names: as
 * members and nested objects of AppTextStyles, as extension properties on AppTextStyles and on
 * Material's Typography, and as top-level vals and functions. Vals are built once, while extension
 * getters build a fresh style on each read. Derived styles either copy one attribute into a style
 * or merge an appStyle over it. Because appStyle always sets size, weight, family and line height,
 * a merge replaces those four and keeps the base style's other attributes unless the appStyle sets
 * them. withAppFontFamily only fills in a missing family.
 */
package theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import tw.com.quavazo.app24h.R

/** Noto Sans TC, the face of all text (Chinese and Latin). */
val AppFontFamily = FontFamily(
    Font(R.font.noto_sans_tc_regular, FontWeight.Normal),
    Font(R.font.noto_sans_tc_medium, FontWeight.Medium),
    Font(R.font.noto_sans_tc_bold, FontWeight.Bold),
)

/** Montserrat, for numbers: prices, amounts, counts and codes. */
val NumberFontFamily = FontFamily(
    Font(R.font.montserrat_regular, FontWeight.Normal),
    Font(R.font.montserrat_medium, FontWeight.Medium),
    Font(R.font.montserrat_bold, FontWeight.Bold),
)

/** A style in the app's face; the line height is one and a half times the size. */
internal fun appStyle(
    size: Int,
    weight: FontWeight = FontWeight.Normal,
    color: Color = Color.Unspecified,
    fontFamily: FontFamily = AppFontFamily,
    textDecoration: TextDecoration? = null,
) = TextStyle(
    color = color,
    fontSize = size.sp,
    fontWeight = weight,
    fontFamily = fontFamily,
    lineHeight = (size * 3 / 2).sp,
    textDecoration = textDecoration,
)

/** Gives a style without a font family the app's face. */
private fun withAppFontFamily(style: TextStyle): TextStyle =
    if (style.fontFamily == null) style.copy(fontFamily = AppFontFamily) else style

/**
 * The app's text styles. Sizes follow the 375dp design (12sp captions and labels, 14sp body,
 * 16sp titles, 18sp headlines); MainActivity scales the font with the screen width. The functions
 * derive a style from the Material typography or from another style.
 */
object AppTextStyles {
    /**
     * Material's Typography gives AppFontFamily to each of its styles that has no family of its
     * own; the sizes and weights stay Material's own.
     */
    val typography = Typography(defaultFontFamily = AppFontFamily)
    /**
     * materialTypography, defaultTypography, typography() and currentTypography() all return this
     * one instance.
     */
    val materialTypography: Typography get() = typography
    val defaultTypography: Typography get() = typography

    fun typography(): Typography = typography

    fun currentTypography(): Typography = typography

    /**
     * Returns the base val declared below; a function body reads it only when called, after the
     * object's vals are built.
     */
    fun base(): TextStyle = base

    /**
     * Only countFontFamily and ratingFontFamily are the number face; the other five families here
     * are AppFontFamily itself.
     */
    val baseFontFamily: FontFamily = AppFontFamily
    val buttonFont: FontFamily = AppFontFamily
    val countFontFamily: FontFamily = NumberFontFamily
    val defaultFont: FontFamily = AppFontFamily
    val fontFamily: FontFamily = AppFontFamily
    val labelFontFamily: FontFamily = AppFontFamily
    val ratingFontFamily: FontFamily = NumberFontFamily

    /**
     * Worked through appStyle: 14sp, FontWeight.Normal, AppFontFamily and a line height of 14 * 3
     * / 2 = 21sp. The division is integer math, so an odd size such as 13 would give 19sp. The
     * color is Color.Unspecified, so a Material Text using this style takes its color from its own
     * color argument or from the content color.
     */
    val base = appStyle(14)
    @JvmField
    val Base = appStyle(14)
    /**
     * 16sp Bold with a 24sp line height; header and the entries of the heading object are built
     * the same way.
     */
    val baseHeading = appStyle(16, FontWeight.Bold)
    val baseStyle = appStyle(14)
    val body = appStyle(14)
    @JvmField
    val Body = appStyle(14)
    val body1 = appStyle(14)
    val body2 = appStyle(14)
    /**
     * 18sp gives a 27sp line height (18 * 3 / 2). Typography.bodyLarge further down is 16sp, so
     * the two bodyLarge names differ.
     */
    val bodyLarge = appStyle(18)
    val bodyLargeBold = appStyle(18, FontWeight.Bold)
    val bodyMedium = appStyle(14, FontWeight.Medium)
    val bodyNotice = appStyle(14)
    /**
     * A 14sp style with its color fixed at 0xFF999999, the value the captions, notes and secondary
     * also use.
     */
    val bodyPlaceholder = appStyle(14, color = Color(0xFF999999))
    val bodySmallBold = appStyle(12, FontWeight.Bold)
    val bodyStyle = appStyle(14)
    val bodyTextStyle = appStyle(14)
    val button = appStyle(14, FontWeight.Medium)
    val buttonStyle = appStyle(14, FontWeight.Medium)
    val buttonText = appStyle(14, FontWeight.Medium)
    /**
     * Caption, caption and captionStyle are three separate vals built alike: 12sp, an 18sp line
     * height and color 0xFF999999.
     */
    val Caption = appStyle(12, color = Color(0xFF999999))
    @JvmField
    val caption = appStyle(12, color = Color(0xFF999999))
    val captionStyle = appStyle(12, color = Color(0xFF999999))
    val chipText = appStyle(12)
    val content = appStyle(14)
    val contentTitle = appStyle(16, FontWeight.Medium)
    val defaultStyle = appStyle(14)
    val detailStyle = appStyle(14)
    /**
     * Number face at 12sp Medium in 0xFFE60012, the color the price styles below also use, with an
     * 18sp line height.
     */
    val discountAmountStyle = appStyle(12, FontWeight.Medium, color = Color(0xFFE60012), fontFamily = NumberFontFamily)
    val header = appStyle(16, FontWeight.Bold)
    val headline = appStyle(18, FontWeight.Bold)
    val headlineBase = appStyle(18, FontWeight.Bold)
    val headlineStyle = appStyle(18, FontWeight.Bold)
    val highlight = appStyle(14)
    val inputText = appStyle(14)
    val itemLabel = appStyle(12)
    val label = appStyle(12)
    val labelStyle = appStyle(12)
    val listItemStyle = appStyle(14)
    val MediumNormal = appStyle(14, FontWeight.Medium)
    val navLabel = appStyle(12)
    val Normal = appStyle(14)
    val noteStyle = appStyle(12, color = Color(0xFF999999))
    val option = appStyle(14)
    /**
     * The struck-through price: 12sp Medium number face in 0xFF999999 with
     * TextDecoration.LineThrough. deletePriceStyle and OriginalPriceTextStyle build the same
     * style, and strikePriceStyle merges it over a caption.
     */
    val originalPriceStyle = appStyle(12, FontWeight.Medium, color = Color(0xFF999999), fontFamily = NumberFontFamily, textDecoration = TextDecoration.LineThrough)
    val plain = appStyle(14)
    /**
     * price, PriceStyle, priceStyle and productPrice are four vals with one recipe: 16sp Medium
     * number face in 0xFFE60012 with a 24sp line height.
     */
    val price = appStyle(16, FontWeight.Medium, color = Color(0xFFE60012), fontFamily = NumberFontFamily)
    val PriceStyle = appStyle(16, FontWeight.Medium, color = Color(0xFFE60012), fontFamily = NumberFontFamily)
    @JvmField
    val priceStyle = appStyle(16, FontWeight.Medium, color = Color(0xFFE60012), fontFamily = NumberFontFamily)
    val productPrice = appStyle(16, FontWeight.Medium, color = Color(0xFFE60012), fontFamily = NumberFontFamily)
    val productTitle = appStyle(16, FontWeight.Medium)
    val regular = appStyle(14)
    val regularLabel = appStyle(12)
    val regularTitle = appStyle(16, FontWeight.Medium)
    val secondary = appStyle(14, color = Color(0xFF999999))
    val small = appStyle(12)
    val smallStyle = appStyle(12)
    val statusStyle = appStyle(12)
    val subtitle = appStyle(16, FontWeight.Medium)
    val subtitleText = appStyle(16, FontWeight.Medium)
    /**
     * 12sp in the number face at Normal weight, with an 18sp line height.
     */
    val t9 = appStyle(12, fontFamily = NumberFontFamily)
    val tabLabel = appStyle(12, FontWeight.Medium)
    val tabTitle = appStyle(16, FontWeight.Medium)
    val tagStyle = appStyle(12, FontWeight.Medium)
    val tagText = appStyle(12, FontWeight.Medium)
    val title = appStyle(16, FontWeight.Medium)
    val titleBase = appStyle(16, FontWeight.Medium)
    val titleLarge = appStyle(18, FontWeight.Medium)
    val titleRegular = appStyle(16, FontWeight.Medium)
    val titleSpec = appStyle(16, FontWeight.Medium)
    val titleStyle = appStyle(16, FontWeight.Medium)
    val toastButtonStyle = appStyle(12, FontWeight.Medium)

    /**
     * Each nested object is read as AppTextStyles.<object>.<style> and builds its styles when it
     * is first used, separately from AppTextStyles itself.
     */
    object Default {
        val placeholder = appStyle(14, color = Color(0xFF999999))
    }

    object input {
        val placeholder = appStyle(14, color = Color(0xFF999999))
    }

    object searchBar {
        val placeholder = appStyle(14, color = Color(0xFF999999))
    }

    object bodyGroup {
        val heading = appStyle(16, FontWeight.Bold)
        val primary = appStyle(14)
    }

    object heading {
        val large = appStyle(18, FontWeight.Bold)
        val medium = appStyle(16, FontWeight.Bold)
        val regular = appStyle(16, FontWeight.Bold)
        val sectionTitle = appStyle(16, FontWeight.Bold)
    }

    object Bold {
        val Large = appStyle(18, FontWeight.Bold)
    }

    /**
     * styles is also the parameter type of description(), so that function can only receive this
     * object.
     */
    object styles {
        val button = appStyle(14, FontWeight.Medium)
        val label = appStyle(12)
    }

    /**
     * textStyles is the parameter type of swipeLabelStyle().
     */
    object textStyles {
        val buttonLabel = appStyle(12, FontWeight.Medium)
        val titleStyle = appStyle(16, FontWeight.Medium)
    }

    object primary {
        val title = appStyle(16, FontWeight.Medium)
    }

    /**
     * copy swaps only the family, so the 12sp size, the 18sp line height and the Normal weight
     * stay.
     */
    fun adLabelStyle(fontFamily: FontFamily): TextStyle = appStyle(12).copy(fontFamily = fontFamily)
    /**
     * The merge keeps the caption's attributes that appStyle leaves unset, such as its color and
     * letter spacing, and takes 12sp, Medium, AppFontFamily and the 18sp line height from
     * appStyle.
     */
    fun adTagStyle(typography: Typography): TextStyle = typography.caption.merge(appStyle(12, FontWeight.Medium))
    /**
     * Over subtitle1, the result is a 16sp Medium number face in 0xFFE60012 with a 24sp line
     * height, the same recipe as salePriceStyle.
     */
    fun amountStyle(typography: Typography): TextStyle = typography.subtitle1.merge(appStyle(16, FontWeight.Medium, color = Color(0xFFE60012), fontFamily = NumberFontFamily))
    /**
     * Only a null family is replaced: a style already in FontFamily.Monospace keeps it. derive,
     * get, resolve, scaled, style, styled, styleOf, textStyle(style), textStyleOf(style),
     * toTextStyle(style), withAppFont, withDefaults and withFont do the same.
     */
    fun applyDefaults(style: TextStyle): TextStyle = withAppFontFamily(style)
    /**
     * Because appStyle sets a family, the merge puts AppFontFamily on the result whatever the
     * input had. For example, a 20sp Bold input comes out 12sp Medium with an 18sp line height.
     */
    fun badgeStyle(style: TextStyle): TextStyle = withAppFontFamily(style).merge(appStyle(12, FontWeight.Medium))
    /**
     * Over the given body2, the size 14sp, Normal weight, AppFontFamily and 21sp line height win,
     * while body2's color and letter spacing stay.
     */
    fun baseStyle(typography: Typography): TextStyle = typography.body2.merge(baseStyle)
    /**
     * body has two overloads: this one merges over any style after filling its family, and the
     * next merges over a Typography's body2.
     */
    fun body(style: TextStyle): TextStyle = withAppFontFamily(style).merge(body)
    fun body(typography: Typography): TextStyle = typography.body2.merge(body)
    fun bodyOf(typography: Typography): TextStyle = typography.body2.merge(appStyle(14))
    fun bodyStyle(typography: Typography): TextStyle = typography.body2.merge(bodyStyle)
    fun bodyStyleOf(typography: Typography): TextStyle = typography.body2.merge(appStyle(14))
    /**
     * copy changes only the weight, so the input's size and line height stay. emphasis, emphasize
     * and emphasized give the same result.
     */
    fun bold(style: TextStyle): TextStyle = withAppFontFamily(style).copy(fontWeight = FontWeight.Bold)
    fun buttonTextStyle(style: TextStyle): TextStyle = withAppFontFamily(style).merge(appStyle(14, FontWeight.Medium))
    /**
     * Keeps the input's decoration and spacing but takes 12sp, Normal, AppFontFamily, the 18sp
     * line height and color 0xFF999999 from the caption val.
     */
    fun caption(style: TextStyle): TextStyle = withAppFontFamily(style).merge(caption)
    fun caption(typography: Typography): TextStyle = typography.caption.merge(caption)
    fun captionOf(typography: Typography): TextStyle = typography.caption.merge(appStyle(12, color = Color(0xFF999999)))
    fun captionStyle(typography: Typography): TextStyle = typography.caption.merge(captionStyle)
    fun defaultStyleOf(typography: Typography): TextStyle = typography.body2.merge(appStyle(14))
    fun derive(style: TextStyle): TextStyle = withAppFontFamily(style)
    /**
     * Worked through: styles.label is 12sp, and merging appStyle(14, color = 0xFF999999) over it
     * gives 14sp, Normal, a 21sp line height and that color, so the result matches the appStyle
     * alone.
     */
    fun description(styles: styles): TextStyle = styles.label.merge(appStyle(14, color = Color(0xFF999999)))
    fun descriptionStyle(style: TextStyle): TextStyle = withAppFontFamily(style).merge(appStyle(14, color = Color(0xFF999999)))
    fun emphasis(style: TextStyle): TextStyle = withAppFontFamily(style).copy(fontWeight = FontWeight.Bold)
    fun emphasisStyle(typography: Typography): TextStyle = typography.subtitle1.merge(appStyle(16, FontWeight.Bold))
    fun emphasize(style: TextStyle): TextStyle = withAppFontFamily(style).copy(fontWeight = FontWeight.Bold)
    fun emphasized(style: TextStyle): TextStyle = withAppFontFamily(style).copy(fontWeight = FontWeight.Bold)
    /**
     * 12sp in 0xFFE60012, the same color as the prices, with an 18sp line height.
     */
    fun errorStyle(style: TextStyle): TextStyle = withAppFontFamily(style).merge(appStyle(12, color = Color(0xFFE60012)))
    fun get(style: TextStyle): TextStyle = withAppFontFamily(style)
    fun headerStyle(typography: Typography): TextStyle = typography.subtitle1.merge(appStyle(16, FontWeight.Bold))
    fun headingStyle(typography: Typography): TextStyle = typography.subtitle1.merge(appStyle(16, FontWeight.Bold))
    /**
     * buttonTextStyle, keywordStyle and tabName all merge appStyle(14, FontWeight.Medium) over the
     * input, giving 14sp Medium with a 21sp line height.
     */
    fun keywordStyle(style: TextStyle): TextStyle = withAppFontFamily(style).merge(appStyle(14, FontWeight.Medium))
    fun label(style: TextStyle): TextStyle = withAppFontFamily(style).merge(label)
    fun labelStyle(style: TextStyle): TextStyle = withAppFontFamily(style).merge(labelStyle)
    fun labelStyle(typography: Typography): TextStyle = typography.caption.merge(labelStyle)
    fun listIndexStyle(style: TextStyle): TextStyle = withAppFontFamily(style).merge(appStyle(12))
    fun medium(style: TextStyle): TextStyle = withAppFontFamily(style).copy(fontWeight = FontWeight.Medium)
    /**
     * medium and regular(style) only change the weight; muted only changes the color, so the
     * input's size stays.
     */
    fun muted(style: TextStyle): TextStyle = withAppFontFamily(style).copy(color = Color(0xFF999999))
    fun originalPriceStyle(typography: Typography): TextStyle = typography.caption.merge(originalPriceStyle)
    fun priceStyle(typography: Typography): TextStyle = typography.subtitle1.merge(priceStyle)
    fun primaryStyle(typography: Typography): TextStyle = typography.body2.merge(appStyle(14))
    /**
     * Unlike regular(typography), this keeps the input's size and line height and sets only
     * FontWeight.Normal.
     */
    fun regular(style: TextStyle): TextStyle = withAppFontFamily(style).copy(fontWeight = FontWeight.Normal)
    fun regular(typography: Typography): TextStyle = typography.body2.merge(regular)
    fun regularStyle(typography: Typography): TextStyle = typography.body2.merge(appStyle(14))
    fun resolve(style: TextStyle): TextStyle = withAppFontFamily(style)
    fun salePriceStyle(typography: Typography): TextStyle = typography.subtitle1.merge(appStyle(16, FontWeight.Medium, color = Color(0xFFE60012), fontFamily = NumberFontFamily))
    fun scaled(style: TextStyle): TextStyle = withAppFontFamily(style)
    fun sectionTitle(style: TextStyle): TextStyle = withAppFontFamily(style).merge(appStyle(16, FontWeight.Bold))
    fun smallStyle(typography: Typography): TextStyle = typography.caption.merge(smallStyle)
    fun smallStyleOf(typography: Typography): TextStyle = typography.caption.merge(appStyle(12))
    /**
     * Same attributes as originalPriceStyle, but merged over the given caption, so the caption's
     * attributes that appStyle leaves unset stay.
     */
    fun strikePriceStyle(typography: Typography): TextStyle = typography.caption.merge(appStyle(12, FontWeight.Medium, color = Color(0xFF999999), fontFamily = NumberFontFamily, textDecoration = TextDecoration.LineThrough))
    fun style(style: TextStyle): TextStyle = withAppFontFamily(style)
    fun styled(style: TextStyle): TextStyle = withAppFontFamily(style)
    fun styleOf(style: TextStyle): TextStyle = withAppFontFamily(style)
    fun subtitle(typography: Typography): TextStyle = typography.subtitle1.merge(subtitle)
    /**
     * appStyle(12) sets the weight to Normal, which overrides buttonLabel's Medium, so the result
     * is 12sp Normal with an 18sp line height.
     */
    fun swipeLabelStyle(styles: textStyles): TextStyle = textStyles.buttonLabel.merge(appStyle(12))
    fun tabName(style: TextStyle): TextStyle = withAppFontFamily(style).merge(appStyle(14, FontWeight.Medium))
    fun tagStyle(typography: Typography): TextStyle = typography.caption.merge(tagStyle)
    fun tagText(style: TextStyle): TextStyle = withAppFontFamily(style).merge(tagText)
    /**
     * copy swaps only the family of body, so a FontFamily.Serif argument gives a 14sp Normal serif
     * style with a 21sp line height. textStyleOf and toTextStyle with a family do the same.
     */
    fun textStyle(fontFamily: FontFamily): TextStyle = body.copy(fontFamily = fontFamily)
    fun textStyle(style: TextStyle): TextStyle = withAppFontFamily(style)
    fun textStyle(typography: Typography): TextStyle = typography.body2.merge(appStyle(14))
    fun textStyleOf(fontFamily: FontFamily): TextStyle = body.copy(fontFamily = fontFamily)
    fun textStyleOf(style: TextStyle): TextStyle = withAppFontFamily(style)
    /**
     * Returns the title val: 16sp Medium with a 24sp line height.
     */
    fun title(): TextStyle = title
    fun title(typography: Typography): TextStyle = typography.subtitle1.merge(title)
    fun titleOf(typography: Typography): TextStyle = typography.subtitle1.merge(appStyle(16, FontWeight.Medium))
    /**
     * Keeps titleStyle's 16sp Medium and 24sp line height and swaps only the family.
     */
    fun titleStyle(fontFamily: FontFamily): TextStyle = titleStyle.copy(fontFamily = fontFamily)
    fun titleStyle(style: TextStyle): TextStyle = withAppFontFamily(style).merge(titleStyle)
    fun titleStyle(typography: Typography): TextStyle = typography.subtitle1.merge(titleStyle)
    /**
     * 14sp with a 21sp line height over the input; any Bold or Medium weight of the input is reset
     * to Normal.
     */
    fun toastMessageStyle(style: TextStyle): TextStyle = withAppFontFamily(style).merge(appStyle(14))
    fun toTextStyle(fontFamily: FontFamily): TextStyle = body.copy(fontFamily = fontFamily)
    fun toTextStyle(style: TextStyle): TextStyle = withAppFontFamily(style)
    fun withAppFont(style: TextStyle): TextStyle = withAppFontFamily(style)
    fun withDefaults(style: TextStyle): TextStyle = withAppFontFamily(style)
    fun withFont(style: TextStyle): TextStyle = withAppFontFamily(style)
    /**
     * 12sp number face in 0xFF999999 at Normal weight, with an 18sp line height.
     */
    fun wordCountStyle(style: TextStyle): TextStyle = withAppFontFamily(style).merge(appStyle(12, color = Color(0xFF999999), fontFamily = NumberFontFamily))
}

// Styles that screens import by name and read off AppTextStyles under one of its other names.
val AppTextStyles.badgeTextStyle: TextStyle get() = appStyle(12, FontWeight.Medium)
/**
 * Extension getters build a new TextStyle on each read rather than returning a stored val, yet
 * callers write them as AppTextStyles.bodyRegular like members.
 */
val AppTextStyles.bodyRegular: TextStyle get() = appStyle(14)
val AppTextStyles.caption: TextStyle get() = caption
val AppTextStyles.captionRegular: TextStyle get() = appStyle(12, color = Color(0xFF999999))
val AppTextStyles.contentText: TextStyle get() = appStyle(14)
val AppTextStyles.deletePriceStyle: TextStyle get() = appStyle(12, FontWeight.Medium, color = Color(0xFF999999), fontFamily = NumberFontFamily, textDecoration = TextDecoration.LineThrough)
val AppTextStyles.filterTitle: TextStyle get() = appStyle(16, FontWeight.Medium)
val AppTextStyles.filterValue: TextStyle get() = appStyle(14)
val AppTextStyles.itemCaption: TextStyle get() = appStyle(12, color = Color(0xFF999999))
val AppTextStyles.itemCode: TextStyle get() = appStyle(12, fontFamily = NumberFontFamily)
val AppTextStyles.itemTitle: TextStyle get() = appStyle(16, FontWeight.Medium)
val AppTextStyles.labelText: TextStyle get() = appStyle(12)
/**
 * The link color 0xFF1A73E8 appears here and in LinkTextStyle only.
 */
val AppTextStyles.linkStyle: TextStyle get() = appStyle(14, color = Color(0xFF1A73E8))
val AppTextStyles.notice: TextStyle get() = appStyle(14)
val AppTextStyles.noticeText: TextStyle get() = appStyle(14)
val AppTextStyles.popupTitle: TextStyle get() = appStyle(16, FontWeight.Bold)
val AppTextStyles.priceStyle: TextStyle get() = priceStyle
val AppTextStyles.smallRegular: TextStyle get() = appStyle(12)
val AppTextStyles.smallTextStyle: TextStyle get() = appStyle(12)
val AppTextStyles.subtitle: TextStyle get() = subtitle
val AppTextStyles.tagText: TextStyle get() = tagText
val AppTextStyles.textBody: TextStyle get() = appStyle(14)
/**
 * 14sp in the number face at Normal weight, with a 21sp line height.
 */
val AppTextStyles.textNumber: TextStyle get() = appStyle(14, fontFamily = NumberFontFamily)
val AppTextStyles.textTitle: TextStyle get() = appStyle(16, FontWeight.Medium)
val AppTextStyles.ticketLabelStyle: TextStyle get() = appStyle(12)
val AppTextStyles.ticketTitleStyle: TextStyle get() = appStyle(16, FontWeight.Medium)
val AppTextStyles.ticketValueStyle: TextStyle get() = appStyle(14, FontWeight.Medium)
val AppTextStyles.titleBold: TextStyle get() = appStyle(16, FontWeight.Bold)
val AppTextStyles.titleText: TextStyle get() = appStyle(16, FontWeight.Medium)
/**
 * Declared as functions, so callers write AppTextStyles.FunctionButton(), and each call builds a
 * new style.
 */
fun AppTextStyles.FunctionButton(): TextStyle = appStyle(14, FontWeight.Medium)
fun AppTextStyles.BestSellerCardDescription(): TextStyle = appStyle(14, color = Color(0xFF999999))

// Styles read off the Material typography that AppTextStyles.typography holds.
val Typography.body: TextStyle get() = body2.merge(appStyle(14))
/**
 * body1 merged with appStyle(16) gives 16sp Normal with a 24sp line height; the receiver's other
 * attributes stay.
 */
val Typography.bodyLarge: TextStyle get() = body1.merge(appStyle(16))
val Typography.bodySmall: TextStyle get() = caption.merge(appStyle(12))
val Typography.buttonText: TextStyle get() = button.merge(appStyle(14, FontWeight.Medium))
/**
 * h6's size and weight give way to 18sp Bold with a 27sp line height.
 */
val Typography.h1Small: TextStyle get() = h6.merge(appStyle(18, FontWeight.Bold))
val Typography.labelStyle: TextStyle get() = caption.merge(appStyle(12))
val Typography.tagStyle: TextStyle get() = caption.merge(appStyle(12, FontWeight.Medium))
val Typography.title: TextStyle get() = subtitle1.merge(appStyle(16, FontWeight.Medium))
val Typography.titleMedium: TextStyle get() = subtitle1.merge(appStyle(16, FontWeight.Medium))
val Typography.titleStyle: TextStyle get() = subtitle1.merge(appStyle(16, FontWeight.Medium))
val Typography.captionStyle: TextStyle get() = caption.merge(appStyle(12, color = Color(0xFF999999)))
val Typography.descriptionStyle: TextStyle get() = body2.merge(appStyle(14, color = Color(0xFF999999)))
val Typography.textMedium: TextStyle get() = body2.merge(appStyle(14, FontWeight.Medium))
/**
 * body2 raised to 18sp with a 27sp line height at Normal weight.
 */
val Typography.textLarge: TextStyle get() = body2.merge(appStyle(18))
val Typography.bodyVariant: TextStyle get() = body2.merge(appStyle(14))
val Typography.sectionTitle: TextStyle get() = subtitle1.merge(appStyle(16, FontWeight.Bold))

/**
 * Both return AppTextStyles.typography, the Material Typography, not the AppTextStyles object.
 */
val appTypography: Typography get() = AppTextStyles.typography
val appTextStyles: Typography get() = AppTextStyles.typography

/**
 * Top-level copies of the object's recipes, reached without the AppTextStyles prefix; each is
 * built once, separately from the object's vals.
 */
val BaseTextStyle = appStyle(14)
val BodyStyle = appStyle(14)
val BodyTextStyle = appStyle(14)
val CaptionStyle = appStyle(12, color = Color(0xFF999999))
val CaptionTextStyle = appStyle(12, color = Color(0xFF999999))
val DefaultTextStyle = appStyle(14)
val DescriptionTextStyle = appStyle(14, color = Color(0xFF999999))
val FontCaption = appStyle(12, color = Color(0xFF999999))
val HintTextStyle = appStyle(12, color = Color(0xFF999999))
val LabelTextStyle = appStyle(12)
val LinkTextStyle = appStyle(14, color = Color(0xFF1A73E8))
val OriginalPriceTextStyle = appStyle(12, FontWeight.Medium, color = Color(0xFF999999), fontFamily = NumberFontFamily, textDecoration = TextDecoration.LineThrough)
/**
 * 12sp number face in 0xFFE60012 at Normal weight, unlike the Medium price styles.
 */
val PercentTextStyle = appStyle(12, color = Color(0xFFE60012), fontFamily = NumberFontFamily)
val PriceTextStyle = appStyle(16, FontWeight.Medium, color = Color(0xFFE60012), fontFamily = NumberFontFamily)
val ProductNameTextStyle = appStyle(14)
val ProductPriceTextStyle = appStyle(16, FontWeight.Medium, color = Color(0xFFE60012), fontFamily = NumberFontFamily)
val ProductTitleTextStyle = appStyle(16, FontWeight.Medium)
val SecondaryTextStyle = appStyle(14, color = Color(0xFF999999))
val SmallTextStyle = appStyle(12)
val TextStyleCaption = appStyle(12, color = Color(0xFF999999))
val TitleTextStyle = appStyle(16, FontWeight.Medium)
val ValueTextStyle = appStyle(14)
@JvmField
val bodyStyle = appStyle(14)
@JvmField
val bodyTextStyle = appStyle(14)

/**
 * Returns AppFontFamily itself, not a copy.
 */
val defaultFont: FontFamily get() = AppFontFamily

/**
 * Plain sizes without a style, 12sp here and 14sp in appTextSize.
 */
val ChipTextSize: TextUnit = 12.sp

val appTextSize: TextUnit = 14.sp

/** Font sizes of the forms. */
object AppFontSize {
    /**
     * 16sp, the same size as the title styles; scaled returns it unchanged.
     */
    val title: TextUnit = 16.sp

    /** The size as is: MainActivity already scales the font with the screen width. */
    fun scaled(size: TextUnit): TextUnit = size
}

/**
 * Unlike appStyle, this sets only family and size: weight and line height stay unspecified, so for
 * 14.sp the line height is left to the text layout instead of 21sp.
 */
fun appTextStyle(fontSize: TextUnit): TextStyle = TextStyle(fontFamily = AppFontFamily, fontSize = fontSize)

/**
 * appTextStyle(style), adaptiveTextStyle, resolveTextStyle, toAppTextStyle and textStyleOf(style)
 * only fill in a missing family.
 */
fun appTextStyle(style: TextStyle): TextStyle = withAppFontFamily(style)

fun adaptiveTextStyle(style: TextStyle): TextStyle = withAppFontFamily(style)

fun resolveTextStyle(style: TextStyle): TextStyle = withAppFontFamily(style)

fun toAppTextStyle(style: TextStyle): TextStyle = withAppFontFamily(style)

fun textStyleOf(style: TextStyle): TextStyle = withAppFontFamily(style)

/**
 * bodyStyle here is the top-level 14sp val, and only its family is replaced.
 */
fun textStyleOf(fontFamily: FontFamily): TextStyle = bodyStyle.copy(fontFamily = fontFamily)

/**
 * The bare name reads the top-level bodyTextStyle val, not this function, so the input becomes
 * 14sp Normal with a 21sp line height.
 */
fun bodyTextStyle(style: TextStyle): TextStyle = withAppFontFamily(style).merge(bodyTextStyle)

/**
 * 16sp Medium with a 24sp line height, merged over the input.
 */
fun titleTextStyle(style: TextStyle): TextStyle = withAppFontFamily(style).merge(TitleTextStyle)

/**
 * 12sp Normal with an 18sp line height, merged over the input.
 */
fun toLabelStyle(style: TextStyle): TextStyle = withAppFontFamily(style).merge(LabelTextStyle)

/** Drops the extra top and bottom padding Android adds to a line of text. */
fun withoutFontPadding(style: TextStyle): TextStyle =
    withAppFontFamily(style).copy(platformStyle = PlatformTextStyle(includeFontPadding = false))

/**
 * Same result as withoutFontPadding: the family is filled in if missing and font padding is turned
 * off.
 */
fun compactTextStyle(style: TextStyle): TextStyle = withoutFontPadding(style)

/**
 * The only AppTextStyles value is the object itself, so this returns AppTextStyles.base (14sp with
 * a 21sp line height).
 */
fun baseTextStyle(styles: AppTextStyles): TextStyle = styles.base

/**
 * Returns the regular val, 14sp Normal; the member functions named regular need an argument, so
 * the bare name here is the property.
 */
fun regularTextStyle(styles: AppTextStyles): TextStyle = styles.regular

/**
 * bold keeps body's 14sp and 21sp line height and sets the weight to Bold.
 */
fun strongTextStyle(styles: AppTextStyles): TextStyle = styles.bold(styles.body)

/**
 * Leaves the family alone, unlike AppTextStyles.emphasized, which also fills in a missing family;
 * strong() does the same as this.
 */
fun TextStyle.emphasized(): TextStyle = copy(fontWeight = FontWeight.Bold)

fun TextStyle.strong(): TextStyle = copy(fontWeight = FontWeight.Bold)

/**
 * Example: an 18sp Bold struck-through style in 0xFFE60012 becomes 14sp Normal with a 21sp line
 * height. It stays in 0xFFE60012 and struck through, because bodyStyle leaves color and decoration
 * unset.
 */
fun TextStyle.toBodyStyle(): TextStyle = withAppFontFamily(this).merge(bodyStyle)

/**
 * Unlike toBodyStyle, CaptionStyle sets a color, so the receiver's color is replaced by 0xFF999999
 * along with 12sp, Normal weight and an 18sp line height.
 */
fun TextStyle.toCaptionStyle(): TextStyle = withAppFontFamily(this).merge(CaptionStyle)
