/*
 * Holds the app's corner shapes under many names, both as members of AppShapes and as top-level
 * vals. Each entry is a RoundedCornerShape with one radius on all four corners, built once when
 * its holder is first used, so names with the same radius draw alike. Besides the radii in the
 * object's comment, Shape10 uses 10dp and the top-level extraLargeShape uses 16dp.
 */
package theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The app's shapes: rounded corners of 4dp for small parts (buttons, chips, tags, images), 8dp
 * for cards and banners, 12dp for popups and 2dp for skeleton bars.
 */
object AppShapes {
    /**
     * Banner, bannerCorner and bannerShape are separate vals with the same 8dp radius.
     */
    val Banner: Shape = RoundedCornerShape(8.dp)
    val bannerCorner: Shape = RoundedCornerShape(8.dp)
    val bannerShape: Shape = RoundedCornerShape(8.dp)
    val bar: Shape = RoundedCornerShape(2.dp)
    val button: Shape = RoundedCornerShape(4.dp)
    val buttonShape: Shape = RoundedCornerShape(4.dp)
    @JvmField
    val ButtonShape: Shape = RoundedCornerShape(4.dp)
    val Card: Shape = RoundedCornerShape(8.dp)
    @JvmField
    val card: Shape = RoundedCornerShape(8.dp)
    val cardCorner: Shape = RoundedCornerShape(8.dp)
    val cardShape: Shape = RoundedCornerShape(8.dp)
    @JvmField
    val CardShape: Shape = RoundedCornerShape(8.dp)
    val Chip: Shape = RoundedCornerShape(4.dp)
    @JvmField
    val chip: Shape = RoundedCornerShape(4.dp)
    val cornerShape: Shape = RoundedCornerShape(4.dp)
    val defaultShape: Shape = RoundedCornerShape(8.dp)
    val fieldShape: Shape = RoundedCornerShape(8.dp)
    val iconShape: Shape = RoundedCornerShape(4.dp)
    val image: Shape = RoundedCornerShape(4.dp)
    val imageCorner: Shape = RoundedCornerShape(4.dp)
    val imageShape: Shape = RoundedCornerShape(4.dp)
    val labelShape: Shape = RoundedCornerShape(4.dp)
    val large: Shape = RoundedCornerShape(12.dp)
    val lineShape: Shape = RoundedCornerShape(2.dp)
    /**
     * logo takes the 12dp popup radius, not the 4dp image radius.
     */
    val logo: Shape = RoundedCornerShape(12.dp)
    val medium: Shape = RoundedCornerShape(8.dp)
    val option: Shape = RoundedCornerShape(4.dp)
    val overlayShape: Shape = RoundedCornerShape(12.dp)
    @JvmField
    val OverlayShape: Shape = RoundedCornerShape(12.dp)
    val panel: Shape = RoundedCornerShape(8.dp)
    val placeholder: Shape = RoundedCornerShape(2.dp)
    @JvmField
    val Placeholder: Shape = RoundedCornerShape(2.dp)
    val placeholderBar: Shape = RoundedCornerShape(2.dp)
    val popup: Shape = RoundedCornerShape(12.dp)
    val popupShape: Shape = RoundedCornerShape(12.dp)
    val productImage: Shape = RoundedCornerShape(4.dp)
    val promotionCard: Shape = RoundedCornerShape(8.dp)
    val rounded: Shape = RoundedCornerShape(8.dp)
    @JvmField
    val Rounded: Shape = RoundedCornerShape(8.dp)
    val roundedCorner: Shape = RoundedCornerShape(8.dp)
    @JvmField
    val roundedShape: Shape = RoundedCornerShape(8.dp)
    /**
     * 10dp, a radius outside the 2, 4, 8 and 12dp scale of the other members.
     */
    val Shape10: Shape = RoundedCornerShape(10.dp)
    val small: Shape = RoundedCornerShape(4.dp)
    val tagShape: Shape = RoundedCornerShape(4.dp)
    val thumbnail: Shape = RoundedCornerShape(4.dp)
    val watchMoreButton: Shape = RoundedCornerShape(4.dp)

    /**
     * Return the same instances as the buttonShape (4dp) and rounded (8dp) properties.
     */
    fun buttonShape(): Shape = buttonShape
    fun rounded(): Shape = rounded
}

/**
 * Top-level counterparts of the members, used without the AppShapes prefix; they are separate
 * instances.
 */
val BannerShape: Shape = RoundedCornerShape(8.dp)
val BorderShape: Shape = RoundedCornerShape(8.dp)
val ButtonShape: Shape = RoundedCornerShape(4.dp)
val CardImageShape: Shape = RoundedCornerShape(8.dp)
val CardShape: Shape = RoundedCornerShape(8.dp)
val ChipShape: Shape = RoundedCornerShape(4.dp)
val DefaultRoundedShape: Shape = RoundedCornerShape(8.dp)
val DefaultShape: Shape = RoundedCornerShape(8.dp)
val ImageCornerShape: Shape = RoundedCornerShape(4.dp)
val ImageShape: Shape = RoundedCornerShape(4.dp)
val InfoBlockShape: Shape = RoundedCornerShape(8.dp)
val ItemShape: Shape = RoundedCornerShape(4.dp)
val MediumShape: Shape = RoundedCornerShape(8.dp)
val OverlayShape: Shape = RoundedCornerShape(12.dp)
val ProductImageShape: Shape = RoundedCornerShape(4.dp)
val ShapeButton: Shape = RoundedCornerShape(4.dp)
val ShapeCard: Shape = RoundedCornerShape(8.dp)
val SkeletonShape: Shape = RoundedCornerShape(2.dp)
val SmallShape: Shape = RoundedCornerShape(4.dp)
val TextFieldShape: Shape = RoundedCornerShape(8.dp)
@JvmField
val cardShape: Shape = RoundedCornerShape(8.dp)
/**
 * 16dp, the largest radius in the file.
 */
val extraLargeShape: Shape = RoundedCornerShape(16.dp)
val homeCardShape: Shape = RoundedCornerShape(8.dp)
val logCardShape: Shape = RoundedCornerShape(8.dp)
