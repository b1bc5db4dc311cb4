package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import theme.ColorBlueLink
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.ApplyDeleteMemberDest

/**
 * A member's gender as the profile stores it (the name is the code: "M", "F", "O").
 */
enum class GenderType(val typeName: Int) {
    M(R.string.gender_male),
    F(R.string.gender_female),
    O(R.string.gender_other),
}

/** The link under the profile form to the page where the member applies to delete the account (guessed). */
@Composable
fun ProfileNavigationLinks(onNavigateTo: (String) -> Unit) {
    Text(
        text = stringResource(R.string.delete_member_content_button),
        modifier = Modifier.clickable { onNavigateTo(ApplyDeleteMemberDest.INSTANCE.route) },
        color = ColorBlueLink,
        fontSize = 14.sp,
    )
}

/* The names the profile form reads on the postal county list. */
val CountyVo.townships: List<TownShip> get() = townShip
val TownShip.townshipName: String get() = townShipName
val TownShip.zipCode: String get() = postCode
