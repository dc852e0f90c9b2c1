/*
 * Shows a screen where the user enters a new passcode, checks it against a passcode policy as it
 * is typed, and hands the accepted value to the flow. onViewCreated builds a PasscodeConfig from
 * the policy, gives each enabled rule a slot on the screen, and installs the value, IME and button
 * listeners. Each text change runs validatePasscode, which sets the rule icons and the done button
 * and, once every rule passes, consults passcodeHistory through checkHistory. A coroutine fills
 * passcodeHistory, and onDestroyView clears the listeners and icons that onViewCreated set.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.parcel.PasscodeConfig
import com.sap.cloud.mobile.fiori.formcell.FormCell.CellValueChangeListener
import com.sap.cloud.mobile.fiori.onboarding.SetPasscodeScreen
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.core.get
import app.onboarding.SetPasscodeBinding
import com.sap.cloud.mobile.flowv2.ext.DebouncedClickListener
import com.sap.cloud.mobile.foundation.user.getUserPasscodeHistory
import kotlinx.coroutines.launch
import java.text.MessageFormat
import java.util.regex.Pattern

/**
 * Set passcode View for setting a new passcode on the application.
 *
 * This passcode can be for the purpose of passcode protection on the first defining step or the
 * changing step.
 */
class SetPasscodeFragment : FlowStepFragment(true) {

    companion object {
        /**
         * Key under which the accepted passcode is passed to stepDone.
         */
        const val KEY_WORKING_CODE = "TEMP_WORKING_CODE"
    }

    /**
     * Assigned in onViewCreated and held only so that onDestroyView can drop it.
     */
    private var valueChangeListener: CellValueChangeListener<CharSequence>? = null
    /**
     * Entries are added by the coroutine launched in onViewCreated, so the list can still be empty
     * while the first characters are typed; checkHistory compares hashes against these entries.
     */
    internal val passcodeHistory = mutableListOf<String>()
    /**
     * Only set in onViewCreated when historyCount > 0; read by validatePasscode when the passcode
     * is found in the history.
     */
    private var historyErrorText: String? = null

    private fun checkHistory(currentPass: String): Boolean {
        // A function reference to the handler's sha256Base64, so entered text is compared with
        // history entries only in hashed form.
        val algorithm = FlowContextRegistry.config.flowActionHandler::sha256Base64
        // Returns true when the hash is absent, meaning the passcode may be used; for example, an
        // empty history always yields true.
        return passcodeHistory.contains(algorithm(currentPass)).let { !it }
    }

    /**
     * View Binding for this fragment.
     */
    private val binding: SetPasscodeBinding get() = _binding as SetPasscodeBinding

    /**
     * Show an error message under the password cell. If message is null, the
     * error message is removed.
     */
    internal fun setErrorMessage(message: String? = null) {
        // Works on passCodeInputField, the same screen's field that the value-change listener is
        // attached to.
        with(binding.setPasscodeScreen.passCodeInputField) {
            isErrorEnabled = (message != null)
            // An empty string is passed when message is null, so setError never receives null from
            // here.
            setError(message ?: "")
        }
    }

    /**
     * Validate the passcode according to the passcode settings of the screen. Each rule's state is
     * updated on the screen and the done button is only enabled when all rules, including the
     * passcode history, are fulfilled.
     *
     * @param value The current passcode value.
     */
    @Suppress("detekt:ComplexMethod", "detekt:NestedBlockDepth")
    fun SetPasscodeScreen.validatePasscode(value: String) {
        // The minimum length is always checked; each rule enabled below ANDs its result in, e.g.
        // minLength 6 and "abc123" gives true here.
        var allFulfilled = value.length >= passcodePolicy.minLength
        setMinLengthRuleValid(allFulfilled)
        if (passcodePolicy.showLowerCaseRule) {
            // matches() must cover the whole string, so the leading and trailing .* turn this into
            // "contains at least one lower-case ASCII letter"; "ABc" passes, "ABC" fails.
            val lowerCaseFulfilled = Pattern.compile(".*[a-z]+.*").matcher(value).matches()
            setLowerCaseRuleValid(lowerCaseFulfilled)
            allFulfilled = allFulfilled && lowerCaseFulfilled
        }
        if (passcodePolicy.showUpperCaseRule) {
            val upperCaseFulfilled = Pattern.compile(".*[A-Z]+.*").matcher(value).matches()
            setUpperCaseRuleValid(upperCaseFulfilled)
            allFulfilled = allFulfilled && upperCaseFulfilled
        }
        if (passcodePolicy.showDigitRule) {
            val digitRequiredFulfilled = Pattern.compile(".*[0-9]+.*").matcher(value).matches()
            setDigitRequiredRuleValid(digitRequiredFulfilled)
            allFulfilled = allFulfilled && digitRequiredFulfilled
        }
        if (passcodePolicy.showDigitOnlyRule) {
            // Unlike the rules above, this one has no .* around it, so every character must be a
            // digit: "1234" passes, "12a4" fails.
            val digitOnlyFulfilled = Pattern.compile("\\d+").matcher(value).matches()
            setDigitOnlyRuleValid(digitOnlyFulfilled)
            allFulfilled = allFulfilled && digitOnlyFulfilled
        }
        if (passcodePolicy.showSymbolRule) {
            // One of the listed punctuation characters anywhere in the value satisfies the rule;
            // letters, digits and spaces do not count.
            val symbolFulfilled =
                Pattern.compile(".*[~`@#%&_/:;\"',\\\\\\.\\{\\}\\[\\]\\(\\)\\<\\>\\*\\+\\-\\=\\!\\?\\^\\$\\|].*")
                    .matcher(value).matches()
            setSpecialCharRuleValid(symbolFulfilled)
            allFulfilled = allFulfilled && symbolFulfilled
        }
        if (passcodePolicy.uniqueCharCount > 0) {
            // Collects the distinct characters, so "aabb" gives a size of 2 and fails a
            // uniqueCharCount of 3.
            val yep = HashSet<Char>()
            for (i in value.indices) {
                yep.add(value[i])
            }
            val fulfilled = (yep.size >= passcodePolicy.uniqueCharCount)
            setUniqueCharRuleValid(fulfilled)
            allFulfilled = allFulfilled && fulfilled
        }

        doneButton.apply {
            // Set before history is checked, so the history branch below can still switch it off.
            isEnabled = allFulfilled
        }

        // History is only evaluated when every other rule passes, so the history icon keeps its
        // last state while any rule fails.
        if (allFulfilled) {
            // Computed whether or not historyCount is above 0; the icon and error text are only
            // touched when it is.
            val validByHistory = checkHistory(value)
            if (passcodePolicy.historyCount > 0) {
                setHistoryCountRuleValid(validByHistory)
                passcodeField.run {
                    if (!validByHistory) {
                        // historyErrorText is assigned in onViewCreated only when historyCount > 0, which is the
                        // same condition that guards this branch.
                        error = historyErrorText
                        this@validatePasscode.doneButton.run {
                            isEnabled = false
                        }
                    } else {
                        // Turning the error off clears any history message shown for an earlier
                        // value.
                        isErrorEnabled = false
                        error = null
                    }
                }
            }

            if (validByHistory) {
                // Runs on every change that yields a valid value, so the handler can be called
                // several times while the user keeps typing.
                FlowContextRegistry.config.flowActionHandler.onPasscodeValidated(value.toCharArray())
                doneButton.run { isEnabled = true }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is stored in the base class field _binding, which the binding getter casts
        // back to SetPasscodeBinding.
        _binding = SetPasscodeBinding.inflate(cloneLayoutInflater(inflater), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView so the screen's field no longer holds the listener
        // lambdas of this fragment's view.
        valueChangeListener = null
        with(binding.setPasscodeScreen) {
            with(passcodeField) {
                setCellValueChangeListener(null)
                valueView.setOnEditorActionListener(null)
            }
            // These icons were taken from ruleIcons in onViewCreated; nulling them drops the
            // screen's extra references to them.
            minLengthRuleIcon = null
            lowerCaseRuleIcon = null
            upperCaseRuleIcon = null
            digitRequiredRuleIcon = null
            specialCharRuleIcon = null
            uniqueCharRuleIcon = null
            digitOnlyRuleIcon = null
            historyCountRuleIcon = null
            passcodePolicy = null
        }
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The policy must be present before the view is created; the !! throws otherwise.
        val passcodePolicy = passcodePolicy!!
        // Runs on flowViewModel's scope, not this view's lifecycle, and adds nothing when there is
        // no current user.
        flowViewModel.viewModelScope.launch {
            val currentUser = FlowContextRegistry.config.currentUser
            if (currentUser != null) {
                passcodeHistory.addAll(
                    FlowContextRegistry.deviceUserManager.getUserPasscodeHistory(
                        currentUser.user.userId,
                        passcodePolicy.historyCount
                    )
                )
            }
        }
        // Build passcodeConfig based on the passcode policy settings
        val passcodeConfig = with(FlowContextRegistry.config.screenSettings) {
            // Uses the first PasscodeConfig in the screen settings or a default one, and the
            // assignments below go to the result of copy() rather than to that entry.
            firstOrNull { it is PasscodeConfig } as? PasscodeConfig ?: PasscodeConfig()
        }.copy()

        with(passcodeConfig) {
            // Forced to true, so the skip button below is always made visible.
            showSkip = true
            showLowerCaseRule = passcodePolicy.requireLowercase
            showUpperCaseRule = passcodePolicy.requireUppercase
            showSymbolRule = passcodePolicy.requireSymbol
            showDigitRule = passcodePolicy.requireDigit
            showDigitOnlyRule = passcodePolicy.digitsOnly
            minLength = passcodePolicy.minLength
            uniqueCharCount = passcodePolicy.minUniqueChars
            historyCount = passcodePolicy.historyCount
        }

        binding.setPasscodeScreen.apply {
            this.passcodePolicy = passcodeConfig

            // Set UI elements based on passcode config
            skipButton.visibility = if (passcodeConfig.showSkip) View.VISIBLE else View.INVISIBLE
            passcodeConfig.doneText?.let { doneButton.text = it }
            passcodeConfig.skipText?.let { skipButton.text = it }
            // An icon resource of 0 keeps the logo defined in the layout.
            passcodeConfig.iconRes.run { if (this != 0) logo.setImageResource(this) }
            passcodeConfig.headline?.let { headline.text = it }
            passcodeConfig.detail?.let { detail.text = it }
            passcodeConfig.hint?.let { passcodeField.hint = it }

            // Starting from an empty value with done disabled means nothing can be accepted until
            // validatePasscode enables the button.
            passcodeField.value = ""
            doneButton.isEnabled = false
            resources.run {
                // Inserts the configured minimum length into the localized rule text.
                val minLengthText = MessageFormat.format(getString(R.string.minLen_rule), passcodeConfig.minLength)
                findViewById<TextView>(R.id.minLen_TitleMessage)!!.text = minLengthText
            }

            // Each enabled rule takes the next free slot in ruleGroups, ruleLabels and ruleIcons, in the order below. For
            // example, with only the upper-case and digit rules on, they take slots 0 and 1. ruleGroups
            // must have at least as many slots as there are enabled rules, or indexing throws.
            var ruleIndex = 0  // index for arrays of group, icon, and label

            if (passcodeConfig.showLowerCaseRule) {
                ruleGroups[ruleIndex].visibility = View.VISIBLE // Policy 1 group shows up
                ruleLabels[ruleIndex].text = resources.getText(R.string.lowerCase_rule) // Policy 1 label
                lowerCaseRuleIcon = ruleIcons[ruleIndex]
                ruleIndex++
            }
            if (passcodeConfig.showUpperCaseRule) {
                ruleGroups[ruleIndex].visibility = View.VISIBLE // Policy 2 group shows up
                ruleLabels[ruleIndex].text = resources.getText(R.string.upperCase_rule) // Policy 2 label
                upperCaseRuleIcon = ruleIcons[ruleIndex]
                ruleIndex++
            }
            if (passcodeConfig.showSymbolRule) {
                ruleGroups[ruleIndex].visibility = View.VISIBLE // Policy 3 group shows up
                ruleLabels[ruleIndex].text = resources.getText(R.string.specialChar_rule) // Policy 3 label
                specialCharRuleIcon = ruleIcons[ruleIndex]
                ruleIndex++
            }
            if (passcodeConfig.showDigitRule) {
                ruleGroups[ruleIndex].visibility = View.VISIBLE // Policy 4 group shows up
                ruleLabels[ruleIndex].text = resources.getText(R.string.digitRequired_rule) // Policy 4 label
                digitRequiredRuleIcon = ruleIcons[ruleIndex]
                ruleIndex++
            }
            val uniqueChar = passcodeConfig.uniqueCharCount
            if (uniqueChar > 0) {
                ruleGroups[ruleIndex].visibility = View.VISIBLE // Policy 5 group shows up
                // The required count of distinct characters is formatted into the label, e.g. 3
                // gives the rule text with 3 in it.
                val uniqueCharText = MessageFormat.format(resources.getString(R.string.uniqueChar_rule), uniqueChar)
                ruleLabels[ruleIndex].text = uniqueCharText // Policy 5 message
                uniqueCharRuleIcon = ruleIcons[ruleIndex]
                ruleIndex++
            }
            if (passcodeConfig.showDigitOnlyRule) {
                // Besides the label, this rule switches the field to a numeric password keyboard.
                ruleGroups[ruleIndex].visibility = View.VISIBLE // Policy 6 group shows up
                ruleLabels[ruleIndex].text = resources.getText(R.string.digitOnly_rule) // Policy 6 label
                digitOnlyRuleIcon = ruleIcons[ruleIndex]
                ruleIndex++
                passcodeField.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            }
            val history = passcodeConfig.historyCount
            if (history > 0) {
                // The history rule takes the last slot when enabled, and its error text is
                // prepared here for validatePasscode.
                ruleGroups[ruleIndex].visibility = View.VISIBLE // Policy 7 group shows up
                val historyText = MessageFormat.format(resources.getString(R.string.history_rule), history)
                ruleLabels[ruleIndex].text = historyText // Policy 7 message
                historyCountRuleIcon = ruleIcons[ruleIndex]
                ruleIndex++
                historyErrorText = context.getString(R.string.history_error, history)
            }

            // and all unused ones are hidden
            while (ruleIndex < ruleGroups.size) ruleGroups[ruleIndex++].visibility = View.INVISIBLE

            // Every value change goes through here and validates only non-empty text other than
            // the literal "null", so clearing the field leaves the icons and done button as they
            // were.
            valueChangeListener = object : CellValueChangeListener<CharSequence>() { override fun cellChangeHandler(value: CharSequence?) {
                val newValue = value?.toString()
                // validate password according to current policy
                if (newValue != null && newValue != "null" && newValue != "") {
                    validatePasscode(newValue)
                }
            } }.also { passCodeInputField.setCellValueChangeListener(it) }

            // IME Done acts like the done button only while that button is enabled; returning
            // false otherwise lets the system handle the action.
            passCodeInputField.valueView.run {
                // Set listener on IME action.
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE && doneButton.isEnabled) {
                        clearFocus()
                        doneButton.performClick()
                    } else {
                        false
                    }
                }
            }
            /*
                Done Button Click Event
             */
            DebouncedClickListener(2000) {
                // The debounce interval passed above keeps rapid taps from running this block
                // twice.
                val passcodeText = getPasscodeText()
                // When the flow's business data holds a string under this key, the new passcode
                // must differ from it.
                val nullFiller = flowViewModel.businessDataMap.get<String>("key.temp.pass.code")
                val fxCell = passcodeField
                if (null != nullFiller) {
                    val oldPasscodeChars = nullFiller.toCharArray()
                    // passcodeText is asserted non-null only on this path; the arrays are compared
                    // element by element.
                    val newPasscodeChars = passcodeText!!.toCharArray()
                    if (oldPasscodeChars.contentEquals(newPasscodeChars)) {

                        // On a match the field is emptied and an error is shown, and the step is
                        // not completed.
                        fxCell.value = ""

                        this@SetPasscodeFragment.setErrorMessage(getString(R.string.change_passcode_same_as_old))
                        return@DebouncedClickListener
                    }
                }
                val data = listOf(KEY_WORKING_CODE to passcodeText)
                // The field is emptied before stepDone, so the passcode text is no longer shown
                // once the step finishes.
                fxCell.value = ""
                // Completes the step, passing the passcode under KEY_WORKING_CODE.
                stepDone(R.id.SetPasscodeStep, *data.toTypedArray())
            }.also { dones ->
                setDoneButtonClickListener(dones)
            }

            setSkipButtonClickListener {
                // Skip is handled as a back press through the activity's dispatcher rather than as
                // a step result.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
