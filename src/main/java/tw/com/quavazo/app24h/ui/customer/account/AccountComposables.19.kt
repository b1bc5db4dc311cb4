package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.scaleWidthFactor
import tw.com.quavazo.app24h.ui.common.BrandAuthTextField
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItem
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.customer.account.basic.CountyVo
import tw.com.quavazo.app24h.ui.customer.account.basic.GenderType
import tw.com.quavazo.app24h.util.scaleHeight

/**
 * Renders the brand member section in one of two modes. INFO shows a read-only summary taken from
 * formStateHolder; every other status shows an editable form that reads and writes form directly.
 * Error texts inside focus callbacks use context.getString because stringResource can only be
 * called during composition, not from a callback lambda.
 */
@Composable
fun AccountActionContent(
    platform: BrandPlatform,
    formStateHolder: State<AccountFormState>,
    form: AccountFormState,
    context: Context,
    yearState: State<List<FormDropdownMenuItemVo>>,
    monthState: State<List<FormDropdownMenuItemVo>>,
    dayOptionsState: State<List<FormDropdownMenuItemVo>>,
    countyListState: State<List<CountyVo>>,
    countyState: State<CountyVo?>,
    animatedContentScope: AnimatedContentScope,
    status: MemberBrandStatus,
) {
    when (status) {
        // Rows are stacked from the top at a fixed vertical padding. The edit branch instead uses
        // a uniform spacedBy gap between field groups.
        MemberBrandStatus.INFO -> {
            // Read-only view of the saved brand member data
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.scaleHeight(scaleWidthFactor)),
            ) {
                // The MUJI platform shows only the passport number. All other platforms show the
                // full profile: name, gender, birth date, email, mobile and address.
                if (platform == BrandPlatform.MUJI) {
                    Column(modifier = Modifier.padding(vertical = 8.scaleHeight(scaleWidthFactor))) {
                        Text(
                            text = stringResource(R.string.brand_mujipassprot_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        // The read-only passport row shows the stored value as is, with no format
                        // check in this mode.
                        Text(
                            text = formStateHolder.value.passportId.value,
                            modifier = Modifier.padding(vertical = 10.scaleHeight(scaleWidthFactor)),
                            color = AppColors.contentColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                    }
                } else {
                    Column(modifier = Modifier.padding(vertical = 8.scaleHeight(scaleWidthFactor))) {
                        Text(
                            text = stringResource(R.string.brand_name_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        Text(
                            text = formStateHolder.value.displayName.value,
                            modifier = Modifier.padding(vertical = 10.scaleHeight(scaleWidthFactor)),
                            color = AppColors.contentColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                    }
                    Column(modifier = Modifier.padding(vertical = 8.scaleHeight(scaleWidthFactor))) {
                        Text(
                            text = stringResource(R.string.brand_gender_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        // Only "M" and "F" map to a label. Any other stored value, including "O"
                        // or an empty string, shows as blank.
                        Text(
                            text = when (formStateHolder.value.gender.value) {
                                "M" -> stringResource(GenderType.M.typeName)
                                "F" -> stringResource(GenderType.F.typeName)
                                else -> ""
                            },
                            modifier = Modifier.padding(vertical = 10.scaleHeight(scaleWidthFactor)),
                            color = AppColors.contentColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                    }
                    Column(modifier = Modifier.padding(vertical = 8.scaleHeight(scaleWidthFactor))) {
                        Text(
                            text = stringResource(R.string.brand_birth_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        // The birth date text comes from formatBirthDate on the form state, not
                        // from the separate year, month and day fields.
                        Text(
                            text = formStateHolder.value.formatBirthDate(),
                            modifier = Modifier.padding(vertical = 10.scaleHeight(scaleWidthFactor)),
                            color = AppColors.contentColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                    }
                    Column(modifier = Modifier.padding(vertical = 8.scaleHeight(scaleWidthFactor))) {
                        Text(
                            text = stringResource(R.string.brand_email_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        Text(
                            text = formStateHolder.value.email.value,
                            modifier = Modifier.padding(vertical = 10.scaleHeight(scaleWidthFactor)),
                            color = AppColors.contentColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                    }
                    Column(modifier = Modifier.padding(vertical = 8.scaleHeight(scaleWidthFactor))) {
                        Text(
                            text = stringResource(R.string.brand_mobile_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        // The displayMobile and displayAddress fields are what both modes read and
                        // write, so the summary shows exactly what the edit form last held.
                        Text(
                            text = formStateHolder.value.displayMobile.value,
                            modifier = Modifier.padding(vertical = 10.scaleHeight(scaleWidthFactor)),
                            color = AppColors.contentColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                    }
                    Column(modifier = Modifier.padding(vertical = 8.scaleHeight(scaleWidthFactor))) {
                        Text(
                            text = stringResource(R.string.brand_address_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        // The county, township and street address are joined with no separator.
                        // For example, county "A", township "B" and address "C" display as "ABC".
                        // Any part that is empty simply disappears from the line.
                        Text(
                            text =
                                "${formStateHolder.value.county.value}${formStateHolder.value.townShip.value}${formStateHolder.value.displayAddress.value}",
                            modifier = Modifier.padding(vertical = 10.scaleHeight(scaleWidthFactor)),
                            color = AppColors.contentColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                    }
                }
            }
        }

        else -> {
            // Editable form bound to the working form state
            Column(
                verticalArrangement = Arrangement.spacedBy(16.scaleHeight(scaleWidthFactor)),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.scaleHeight(scaleWidthFactor)),
            ) {
                // In edit mode, MUJI members enter only the passport number. The remaining profile
                // fields appear for every other platform.
                if (platform == BrandPlatform.MUJI) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleHeight(scaleWidthFactor)),
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // The check runs during composition, and the focus callback below uses
                        // that result rather than re-reading the field. matches() must cover the
                        // whole input, so only exactly twelve digits pass: "123456789012" is
                        // accepted, while "12345" or a thirteen-digit value is rejected.
                        val passportInvalid = !Regex("[0-9]{12}").matches(form.passportId.value)
                        Text(
                            text = stringResource(R.string.brand_mujipassprot_edit_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        BrandAuthTextField(
                            value = form.passportId.value,
                            onValueChange = { value ->
                                form.passportId.value = value
                            },
                            placeholder = stringResource(R.string.brand_mujipassprot_placeholder),
                            onFocusChanged = { focused ->
                                if (!focused) {
                                    // Validation runs only when the field loses focus. An empty
                                    // string means no error. While the field is focused the last
                                    // message stays, even if the text has since become valid.
                                    form.passportIdError.value =
                                        if (passportInvalid) context.getString(R.string.field_error) else ""
                                }
                            },
                            errorMessage = form.passportIdError.value,
                        )
                    }
                } else {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleHeight(scaleWidthFactor)),
                    ) {
                        val regexName = Regex("^[\\u4e00-\\u9fa5]{1,}$")
                        Text(
                            text = stringResource(R.string.member_profile_input_title_name),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        BrandAuthTextField(
                            value = form.displayName.value,
                            onValueChange = { value ->
                                form.displayName.value = value
                            },
                            placeholder = stringResource(R.string.member_profile_input_name_placeholder),
                            onFocusChanged = { focused ->
                                if (!focused) {
                                    // The current field value is re-read at blur time, so the
                                    // result matches what the user last typed.
                                    form.nameError.value =
                                        if (regexName.matches(form.displayName.value)) {
                                            ""
                                        } else {
                                            context.getString(R.string.field_error)
                                        }
                                }
                            },
                            errorMessage = form.nameError.value,
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleHeight(scaleWidthFactor)),
                    ) {
                        // The GenderType.O option is dropped, so only M and F can be picked here.
                        // Each title is the enum name, so form.gender receives "M" or "F". These
                        // are the only two codes the INFO branch turns into a label.
                        val items = GenderType.entries
                            .filter { genderType -> genderType != GenderType.O }
                            .map { genderType ->
                                FormDropdownMenuItemVo(
                                    title = genderType.name,
                                    displayName = stringResource(genderType.typeName),
                                )
                            }
                        Text(
                            text = stringResource(R.string.member_profile_input_title_gender),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        // The dropdown is wrapped in a full-width box so it spans the row like the
                        // text fields above and below it.
                        Box(modifier = Modifier.fillMaxWidth()) {
                            FormDropdownMenuItem(
                                placeholder = stringResource(R.string.gender_default),
                                items = items,
                                selected = form.gender.value,
                                onItemSelected = { menuItem ->
                                    form.gender.value = menuItem.title
                                },
                            )
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleHeight(scaleWidthFactor)),
                    ) {
                        Text(
                            text = stringResource(R.string.member_profile_input_title_birthday),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        // Year, month and day share the row in equal thirds. Each one keeps its
                        // own selection and error in the form.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.scaleHeight(scaleWidthFactor)),
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Box(modifier = Modifier.weight(1.0f)) {
                                FormDropdownMenuItem(
                                    placeholder = stringResource(R.string.birth_year_placeholder),
                                    items = yearState.value,
                                    selected = form.year.value,
                                    onItemSelected = { menuItem ->
                                        form.year.value = menuItem.title
                                    },
                                    errorMessage = form.yearError.value,
                                )
                            }
                            Box(modifier = Modifier.weight(1.0f)) {
                                FormDropdownMenuItem(
                                    placeholder = stringResource(R.string.birth_month_placeholder),
                                    items = monthState.value,
                                    selected = form.month.value,
                                    onItemSelected = { menuItem ->
                                        form.month.value = menuItem.title
                                    },
                                    errorMessage = form.monthError.value,
                                )
                            }
                            Box(modifier = Modifier.weight(1.0f)) {
                                // The day options are supplied by the caller through
                                // dayOptionsState. This dropdown does not filter them by the
                                // chosen year or month.
                                FormDropdownMenuItem(
                                    placeholder = stringResource(R.string.birth_day_placeholder),
                                    items = dayOptionsState.value,
                                    selected = form.day.value,
                                    onItemSelected = { menuItem ->
                                        form.day.value = menuItem.title
                                    },
                                    errorMessage = form.dayError.value,
                                )
                            }
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleHeight(scaleWidthFactor)),
                    ) {
                        val regexEmail = Regex("[0-9a-zA-z-_.]+@([0-9a-z][0-9a-z-_]+\\.)+[0-9a-z]{2,20}")
                        Text(
                            text = stringResource(R.string.contact_email_input_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        BrandAuthTextField(
                            value = form.email.value,
                            onValueChange = { value ->
                                form.email.value = value
                            },
                            placeholder = stringResource(R.string.contact_email_input_email_placeholder),
                            onFocusChanged = { focused ->
                                if (!focused) {
                                    // The email message comes from email_error rather than the
                                    // shared field_error text used by the other fields.
                                    form.emailError.value =
                                        if (regexEmail.matches(form.email.value)) {
                                            ""
                                        } else {
                                            context.getString(R.string.email_error)
                                        }
                                }
                            },
                            errorMessage = form.emailError.value,
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleHeight(scaleWidthFactor)),
                    ) {
                        // The number must be exactly ten digits starting with "09", such as
                        // "0912345678". Spaces, dashes or a leading country code make the whole
                        // match fail.
                        val regexMobile = Regex("09[0-9]{8}")
                        // Unlike the other field titles, this one sets no font weight, so it uses
                        // the weight from the base text style.
                        Text(
                            text = stringResource(R.string.new_mobile_input_phone_number_title),
                            color = AppColors.titleColor,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        // The numeric keyboard only sets the on-screen keypad. Pasted or
                        // hardware-key input still reaches onValueChange, so the regex check on
                        // blur stays necessary.
                        BrandAuthTextField(
                            value = form.displayMobile.value,
                            placeholder = stringResource(R.string.new_mobile_input_phone_number_placeholder),
                            errorMessage = form.mobileError.value,
                            onValueChange = { value ->
                                form.displayMobile.value = value
                            },
                            onFocusChanged = { focused ->
                                if (!focused) {
                                    form.mobileError.value =
                                        if (regexMobile.matches(form.displayMobile.value)) {
                                            ""
                                        } else {
                                            context.getString(R.string.field_error)
                                        }
                                }
                            },
                            keyboardType = KeyboardType.Number,
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleHeight(scaleWidthFactor)),
                    ) {
                        Text(
                            text = stringResource(R.string.member_profile_input_title_county),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.scaleHeight(scaleWidthFactor)),
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            // County and township split the row equally. The county list maps
                            // every CountyVo entry in the given order, without sorting or removing
                            // duplicates.
                            Box(modifier = Modifier.weight(1.0f)) {
                                // Title and display text are both the county name, so form.county
                                // stores the same text that the INFO branch prints.
                                val countyItems = countyListState.value.map { county ->
                                    FormDropdownMenuItemVo(
                                        title = county.name,
                                        displayName = county.name,
                                    )
                                }
                                FormDropdownMenuItem(
                                    placeholder = stringResource(R.string.county_default),
                                    items = countyItems,
                                    selected = form.county.value,
                                    onItemSelected = { menuItem ->
                                        form.county.value = menuItem.title
                                    },
                                    errorMessage = form.countyError.value,
                                )
                            }
                            Box(modifier = Modifier.weight(1.0f)) {
                                // The township options come from countyState, not from
                                // form.county, so they change only when that state changes. If no
                                // county is set, or it has no township list, the dropdown is
                                // empty.
                                val townShipItems = countyState.value?.townShips?.map { townShip ->
                                    FormDropdownMenuItemVo(
                                        title = townShip.name,
                                        displayName = townShip.name,
                                    )
                                } ?: emptyList()
                                FormDropdownMenuItem(
                                    placeholder = stringResource(R.string.township_default),
                                    items = townShipItems,
                                    selected = form.townShip.value,
                                    onItemSelected = { menuItem ->
                                        form.townShip.value = menuItem.title
                                    },
                                    errorMessage = form.townShipError.value,
                                )
                            }
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleHeight(scaleWidthFactor)),
                    ) {
                        Text(
                            text = stringResource(R.string.member_profile_input_title_postcode),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        // This field is display-only. Typing is ignored and the field is disabled,
                        // so the shown postcode always equals form.postcode.
                        BrandAuthTextField(
                            value = form.postcode.value,
                            onValueChange = {},
                            enabled = false,
                            showClearIcon = false,
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleHeight(scaleWidthFactor)),
                    ) {
                        // matches() applies to the whole address. The text may start with any mix
                        // of digits, CJK ideographs and hyphens, and must end with one or more
                        // characters from the final class. Nothing may follow them. An empty
                        // address fails because that final class needs at least one character.
                        val regexAddress = Regex("^[0-9\\u4e00-\\u9fa5-]*[\\u865F\\u53F7]+")
                        Text(
                            text = stringResource(R.string.member_profile_input_title_address),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        BrandAuthTextField(
                            value = form.displayAddress.value,
                            onValueChange = { value ->
                                form.displayAddress.value = value
                            },
                            placeholder = stringResource(R.string.member_profile_input_address_placeholder),
                            onFocusChanged = { focused ->
                                if (!focused) {
                                    form.addressError.value =
                                        if (regexAddress.matches(form.displayAddress.value)) {
                                            ""
                                        } else {
                                            context.getString(R.string.field_error)
                                        }
                                }
                            },
                            errorMessage = form.addressError.value,
                        )
                    }
                }
            }
        }
    }
}
