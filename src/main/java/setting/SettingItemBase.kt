package setting

/**
 * The value side of one basic-setting row: the member's [text] (e-mail, mobile ...), the label
 * resource [title] shown after it (verified, not verified, not set) and an optional drawable
 * resource [icon] (an Int, or null for none).
 */
open class SettingItemBase(val text: String, val title: Int, val icon: Any?)
