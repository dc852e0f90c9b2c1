/*
 * Builds the Compose UI for a sort-and-filter dialog. FioriSortFilterDialog validates its format
 * strings, derives the subtitle and apply-button text from the state's counts, and wraps
 * FilterBody in FioriModalDialog, which lays it out through DialogContent. FilterBody picks one
 * cell composable per filter type, and each cell writes the user's choice into its filter item
 * before calling back, so the caller receives the whole SortFilterState through onFilterChange.
 * Cancel and outside taps can pass through a confirmation alert driven by state.showAlert. A
 * sort-option counting helper and a toast helper that shares one stored Toast complete the file.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.android.gms.internal.mlkit_vision_common.ChipGroupDefaults
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.appbar.ui.isAppBarScrolled
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberAppBarState
import com.sap.cloud.mobile.fiori.compose.chip.ui.ChipGroup2
import com.sap.cloud.mobile.fiori.compose.chip.ui.ChipListState
import com.sap.cloud.mobile.fiori.compose.chip.ui.SingleClickChipGroup
import com.sap.cloud.mobile.fiori.compose.chip.ui.SingleSelectChipGroup
import com.sap.cloud.mobile.fiori.compose.common.FioriDivider
import com.sap.cloud.mobile.fiori.compose.common.FioriDividerPadding
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.WindowSizeUtils
import com.sap.cloud.mobile.fiori.compose.dialog.FioriAlertDialogWithSlots as FioriAlertDialog
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerField as FioriListPicker
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerField as FioriSectionedListPicker
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerState
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerDefaults.defaultColors as listPickerColors
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerDefaults.textStyles as listPickerStyles
import com.sap.cloud.mobile.fiori.compose.profileheader.ui.FioriProfileHeaderTypography as HeaderTextStyles
import com.sap.cloud.mobile.fiori.compose.slider.ui.FioriSlider
import com.sap.cloud.mobile.fiori.compose.slider.ui.FioriSliderValue as FioriSliderState
import com.sap.cloud.mobile.fiori.compose.slider.ui.sliderColors
import com.sap.cloud.mobile.fiori.compose.slider.ui.sliderStyles
import com.sap.cloud.mobile.fiori.compose.slider.ui.sliderTextStyles
import com.sap.cloud.mobile.fiori.compose.sort.model.ChipFilterItem
import com.sap.cloud.mobile.fiori.compose.sort.model.ListPickerFilterItem
import com.sap.cloud.mobile.fiori.compose.sort.model.SliderFilterItem
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterAlertTexts
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState
import com.sap.cloud.mobile.fiori.compose.sort.model.SortGroupList
import com.sap.cloud.mobile.fiori.compose.sort.model.SwitchFilterItem
import com.sap.cloud.mobile.fiori.compose.switch_.ui.FioriSwitch
import com.sap.cloud.mobile.fiori.compose.switch_.ui.defaultColors as switchColors
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import app.listpicker.ListPickerItem
import app.listpicker.ListPickerSection
import com.sap.cloud.mobile.fiori.compose.R
import listpickermodel.ListPickerFooter
import listpickermodel.ListPickerHeader
import listpickermodel.ListPickerLayout
import listpickermodel.ListPickerSearch
import listpickermodel.ListPickerSelection
import listpickermodel.ListPickerSettings
import switchmodel.SwitchContent as SwitchLabelContent
import switchmodel.SwitchLabel as SwitchLabelText

// Shadow elevation of the dialog surface.
private val spacing = 4.dp

/** Renders a chip filter as a multi-select or a single-select chip group. */
@Composable
fun ChipFilterCell(filter: ChipFilterItem, onValueChange: () -> Unit) {
  val chipSettings = filter.chipSettings
  val chipOptions = ChipGroupDefaults.chipStyle()
  val categoryOptions = ChipGroupDefaults.chipSpacing()
  val itemSpacing = ChipGroupDefaults.groupPadding(0.dp, 6.dp, 6.dp)
  val mModifier = Modifier

  val mEnabled = chipSettings.a

  val mSelected = chipSettings.b

  // The cast throws ClassCastException when chipSettings.d holds anything other than a FioriIcon;
  // the same holds for the String cast of chipSettings.c below.
  val mLeadingIcon = chipSettings.d as FioriIcon

  val chipList = filter.chips

  // The Boolean mSelected decides which chip group renders; both branches receive the same
  // modifier, enabled flag, title, icon and style values.
  if (mSelected) {
    val state = ChipListState(chipList)
    // The adapter lambda drops the chip-group argument and only forwards the change; remember
    // keyed on onValueChange rebuilds it only when the caller passes a new callback.
    val onChipsChange = remember(onValueChange) { { _: Any? -> onValueChange() } }
    ChipGroup2(
        state,
        onChipsChange,
        mModifier,
        mEnabled,
        true,
        chipSettings.c as String,
        mLeadingIcon,
        chipOptions,
        categoryOptions,
        itemSpacing)
  } else {
    val state = SingleSelectChipGroup(chipList)
    val onChipsChange = remember(onValueChange) { { _: Any? -> onValueChange() } }
    SingleClickChipGroup(
        state,
        onChipsChange,
        mModifier,
        mEnabled,
        true,
        chipSettings.c as String,
        mLeadingIcon,
        chipOptions,
        categoryOptions,
        itemSpacing)
  }
}

/**
 * Modal dialog hosting the sort and filter content: full screen on compact windows, rounded and of
 * platform default width on medium and expanded windows.
 */
@Composable
fun FioriModalDialog(
    modifier: Modifier,
    subtitle: String,
    applyButtonText: String,
    resetLabel: String,
    cancelLabel: String,
    onDismiss: () -> Unit,
    onReset: () -> Unit,
    onApply: () -> Unit,
    content: @Composable () -> Unit
) {
  // Compact windows get a rectangular dialog with usePlatformDefaultWidth false, so the dialog is
  // not held to the platform width; larger windows get 16 dp rounded corners and the platform
  // default width.
  val mediumOrExpanded = WindowSizeUtils.isMediumOrExpanded()
  val dialogShape = if (!mediumOrExpanded) RectangleShape else RoundedCornerShape(16.dp)
  Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = mediumOrExpanded)) {
    DialogContent(
        modifier,
        subtitle,
        applyButtonText,
        resetLabel,
        cancelLabel,
        dialogShape,
        onDismiss,
        onReset,
        onApply,
        content)
  }
}

/**
 * Validates the format strings and computes the header texts, then shows the modal dialog and,
 * while state.showAlert is true, a confirmation alert whose confirm action applies and whose
 * dismiss action closes.
 */
@Composable
internal fun FioriSortFilterDialog(
    modifier: Modifier,
    subtitleFormat: String,
    applyButtonFormat: String,
    itemUnit: String,
    itemUnitPlural: String,
    resetLabel: String,
    cancelLabel: String,
    state: SortFilterState,
    onDismiss: () -> Unit,
    onApply: (SortFilterState) -> Unit,
    onFilterChange: (SortFilterState) -> Unit,
    alertTexts: SortFilterAlertTexts? =
        SortFilterAlertTexts(
            stringResource(R.string.sort_filter_alert_title), stringResource(R.string.sort_filter_alert_text), stringResource(R.string.sort_filter_alert_apply), stringResource(R.string.sort_filter_alert_discard)),
) {
  // preCondition on custom formats
  require(
      subtitleFormat.contains("%1\$s") &&
          subtitleFormat.contains("%2\$d") &&
          subtitleFormat.contains("%3\$d"),
  ) {
    "subtitleFormat has invalid value. Use \"%1\$s\" for item unit, \"%2\$d\" for filtered result number, and " +
        "\"%3\$d\" for total result number. The default is \"%1\$s %2\$d of %3\$d\", which constructs a subtitle like:" +
        " \"Results 10 of 20\"."
  }
  // Both require checks throw IllegalArgumentException with the message below when a placeholder
  // is missing; the arguments are positional, so the placeholders may appear in any order.
  require(applyButtonFormat.contains("%1\$d") && applyButtonFormat.contains("%2\$s")) {
    "applyButtonFormat has invalid value. Use \"%1\$d\" for filtered result number, and \"%2\$s\" for item unit. The" +
        " default is " + "\"Show %1\$d %2\$s\", which constructs an apply button title like: \"Show 10 Results\"."
  }

  // Keyed on Unit, this runs once when the dialog enters composition, so an alert left open from
  // an earlier session does not reappear.
  LaunchedEffect(Unit) { state.showAlert.value = false }

  // Singular unit below two results, plural otherwise.
  val unit = if (state.filteredCount.intValue >= 2) itemUnitPlural else itemUnit
  // For example, with filteredCount 1, totalCount 20, itemUnit "Result" and the default formats,
  // the apply button reads "Show 1 Result" and the subtitle reads "Result 1 of 20".
  val applyButtonText = String.format(applyButtonFormat, state.filteredCount.intValue, unit)
  val subtitle = String.format(subtitleFormat, unit, state.filteredCount.intValue, state.totalCount.intValue)

  // Cancel and outside dismissal open the confirmation alert when alertTexts is given, otherwise
  // they close directly. Reset reverts the filters to the values the dialog opened with and reports
  // the state through onFilterChange.
  FioriModalDialog(
      modifier,
      subtitle,
      applyButtonText,
      resetLabel,
      cancelLabel,
      { if (alertTexts != null) state.showAlert.value = true else onDismiss() },
      { state.revertChanges(); onFilterChange(state) },
      { onApply(state) }) {
        FilterBody(state, onFilterChange)
      }

  if (state.showAlert.value) {
    // The non-null assertion throws if showAlert is true while alertTexts is null; the cancel
    // handler above sets the flag only when texts are present.
    val texts = alertTexts!!
    FioriAlertDialog(
        Modifier,
        texts.title,
        texts.text,
        texts.confirmText,
        texts.dismissText,
        {
          // The flag is cleared before the callback so that the alert leaves composition
          // regardless of what onApply does.
          state.showAlert.value = false
          onApply(state)
        },
        {
          state.showAlert.value = false
          onDismiss()
        })
  }
}

/**
 * Unpacks the filter's untyped settings into a ListPickerSettings and renders either a flat or a
 * sectioned picker; any wrong runtime type fails at its cast.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ListPickerFilterCell(filter: ListPickerFilterItem, onValueChange: () -> Unit) {
  val settings = filter.settings
  val value = filter.selectedValue.value
  // The current selection is copied into a Set before it is handed to the picker settings.
  val selected = filter.selectedItems.toSet()
  val layout = settings.layout as ListPickerLayout
  val search = settings.search as ListPickerSearch
  val selection = settings.selection as ListPickerSelection
  val header = settings.header as ListPickerHeader
  val footer = settings.footer as ListPickerFooter
  val label = settings.label as String
  val placeholder = settings.placeholder as String
  val description = settings.description as String
  val pickerSettings =
      ListPickerSettings(
          true,
          label,
          value,
          placeholder,
          description,
          false,
          false,
          selected,
          layout,
          search,
          selection,
          header,
          footer,
          null,
          false)
  val colors = listPickerColors()
  val styles = listPickerStyles()
  val items = settings.items as List<ListPickerItem>
  // Flat items take priority over sections. When both lists are empty, nothing is rendered for
  // this filter.
  if (items.isNotEmpty()) {
    // The chosen selection is stored in the filter first, so onValueChange reports a state that
    // already contains it.
    FioriListPicker(items, pickerSettings, Modifier, { filter.applySelection(it); onValueChange() }, colors, styles, null)
  } else if ((settings.sections as List<Any>).isNotEmpty()) {
    FioriSectionedListPicker(
        settings.sections as List<ListPickerSection>, ListPickerState(pickerSettings), { filter.applySelection(it); onValueChange() }, colors, styles)
  }
}

/**
 * Shows a slider bound to sliderState and copies each moved value into filter.workingValue before
 * notifying the caller.
 */
@Composable
fun SliderFilterCell(filter: SliderFilterItem, sliderState: FioriSliderState, onValueChange: () -> Unit) {
  // Runs on first composition and again each time refreshKey changes, resetting the slider from
  // the filter so that the slider and the filter stay in step.
  LaunchedEffect(filter.refreshKey.intValue) { sliderState.reset(filter) }
  val options = filter.options
  val colors = sliderColors()
  val styles = sliderStyles()
  val textStyles = sliderTextStyles()
  val interactionSource = remember { MutableInteractionSource() }
  val secondInteractionSource = remember { MutableInteractionSource() }
  val focusManager = LocalFocusManager.current
  FioriSlider(
      Modifier,
      options.value,
      null,
      sliderState,
      { filter.workingValue.floatValue = it; onValueChange() },
      true,
      false,
      null,
      null,
      true,
      true,
      0,
      false,
      colors,
      textStyles,
      styles,
      interactionSource)
}

/**
 * Shows a labelled switch whose checked state comes from filter.isChecked(); each toggle stores
 * the new value in workingValue and then notifies the caller.
 */
@Composable
fun SwitchFilterCell(filter: SwitchFilterItem, onValueChange: () -> Unit) {
  val switchSettings = filter.switchSettings
  val colors = switchColors()
  val textStyles =
      HeaderTextStyles(
          FioriTheme.typography.body, FioriTheme.typography.body, FioriTheme.typography.caption)
  // The label comes from switchSettings.b, which is cast to SwitchLabelText and throws
  // ClassCastException if it holds another type.
  FioriSwitch(
      Modifier.padding(vertical = 8.dp),
      SwitchLabelContent(switchSettings.b as SwitchLabelText),
      colors,
      textStyles,
      filter.isChecked(),
      false,
      { filter.workingValue = it; onValueChange() },
      true)
}

/** Content of [FioriModalDialog]: header, scrollable filters and apply button on a surface. */
@Composable
fun DialogContent(
    modifier: Modifier,
    subtitle: String,
    applyButtonText: String,
    resetLabel: String,
    cancelLabel: String,
    shape: Shape,
    onDismiss: () -> Unit,
    onReset: () -> Unit,
    onApply: () -> Unit,
    content: @Composable () -> Unit
) {
  // Reads the app-bar scroll state only to decide whether the divider under the header is drawn.
  val isHeaderScrolled = isAppBarScrolled(rememberAppBarState().value)
  // On medium and expanded windows, the 90% width is applied before the caller's modifier, so
  // later size modifiers from the caller cannot widen the surface past it.
  val mModalModifier =
      if (WindowSizeUtils.isMediumOrExpanded()) Modifier.fillMaxWidth(0.9f).then(modifier) else modifier
  Surface(modifier = mModalModifier, shape = shape, shadowElevation = spacing) {
    Column {
      Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onDismiss) { Text(cancelLabel) }
        Column(Modifier.weight(1f)) {
          Text("Sort and Filter")
          Text(subtitle)
        }
        TextButton(onClick = onReset) { Text(resetLabel) }
      }
      if (isHeaderScrolled.value) {
        FioriDivider(FioriDividerPadding.HORIZONTAL)
      }
      // weight with fill false lets short content take only its own height, while long content is
      // capped to the space left and scrolls, which keeps the apply button on screen.
      Column(Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())) { content() }
      Button(onClick = onApply, modifier = Modifier.fillMaxWidth()) { Text(applyButtonText) }
    }
  }
}

/** Renders one cell per filter, by filter type, each followed by a divider. */
@Composable
fun FilterBody(state: SortFilterState, onValueChange: (SortFilterState) -> Unit) {
  val filters = state.filters
  if (filters.isNotEmpty()) {
    // A single lambda is shared by every cell, and each call reports the same state object, not a
    // copy.
    val onChange = { onValueChange(state) }
    for (filter in filters) {
      // Dispatch uses the enum ordinal, so the enum order must match these branches: chip, list
      // picker, slider, switch. Any other ordinal draws no cell, but it still gets a divider.
      when (filter.filterType.ordinal) {
        0 -> ChipFilterCell(filter as ChipFilterItem, onChange)
        1 -> ListPickerFilterCell(filter as ListPickerFilterItem, onChange)
        2 -> {
          val slider = filter as SliderFilterItem
          SliderFilterCell(slider, slider.sliderState, onChange)
        }
        3 -> SwitchFilterCell(filter as SwitchFilterItem, onChange)
        else -> {}
      }
      // A divider also follows the last filter, so the list ends with a divider above the apply
      // button.
      FioriDivider(FioriDividerPadding.HORIZONTAL)
    }
  }
}

/**
 * Sums the option counts of every group and subtracts the total from 22; groups of 3 and 5 options
 * leave 14, and more than 22 options give a negative result.
 */
fun remainingSortOptionCount(sortGroups: SortGroupList): Int {
  var count = 0
  for (group in sortGroups.groups) {
    count += group.options.size
  }
  // 22 minus the number of options over all groups
  return 22 - count
}

// Display a generic toast, cancelling the previous one first.
private var lastToast: Toast? = null

/**
 * lastToast is shared across calls, so at most one toast created here stays queued at a time.
 * Calls are expected on the main thread.
 */
fun showToast(context: Context, msg: String) {
  // Cancelling first stops a previous long toast from delaying the new one.
  lastToast?.cancel()
  lastToast = Toast.makeText(context, msg, Toast.LENGTH_LONG).also { it.show() }
}
