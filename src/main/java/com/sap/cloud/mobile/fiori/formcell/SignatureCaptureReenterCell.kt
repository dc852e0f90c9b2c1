/*
 * Builds a signature form cell that shows a scrim over the pad until tapped, swaps the two buttons
 * of its regular footer at construction, and adds a "reenter" footer that takes the regular
 * footer's place once a signature is saved. Save, reenter and cancel listeners are wrapped in
 * DispatchingClickListener, while clear and scrim taps use DialogClickListener. onSaveClick and
 * onClearClick lock or unlock the pad, fade or restore the pen color, and flip footers through
 * toggleReenterFooter. Signature bitmaps in both pen colors are kept in the host activity's
 * FormCellViewModel under the view id: storeState writes them on save or clear, saveSignatureState
 * writes an unsaved drawing, and restoreSignatureState reads either back.
 */
package com.sap.cloud.mobile.fiori.formcell

import com.sap.cloud.mobile.fiori.R

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import colors.ColorBlender
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.google.android.material.color.MaterialColors
import com.sap.cloud.mobile.fiori.footer.PersistentFooter

/**
 * A Signature Capture cell that allows user to reenter and clear their signature before either saving or cancelling.
 */
class SignatureCaptureReenterCell(context: Context) :
    SignatureCaptureFormCell(context, null) {
    /**
     * `true` once the signature has been saved, otherwise `false`.
     */
    var signed = false

    /**
     * The key text as it was set, without the required indicator.
     */
    var keyText: CharSequence? = null
    /**
     * Backing flag for setIsRequired; setKey reads it to decide whether to append and color
     * requiredIndicator.
     */
    private var required = false

    /**
     * Assigned in init before setIsRequired runs, because setKey and setScrimEnabled both touch
     * this view.
     */
    private val helperTextView: TextView
    /**
     * When true, setFooterEnabled dims the footer while the scrim is up, and onSaveClick passes a
     * click through even without a signature. It is also stored in each SignatureState and checked
     * again by restoreSignatureState.
     */
    @JvmField internal var useCancelButton = false
    /**
     * lateinit because inherited code may call updateLayoutConstraints before init creates it;
     * that method checks isInitialized first.
     */
    lateinit var scrimView: View
    /**
     * The footer-enabled value read from ffFooterEnabled. It is kept apart from the footer's live
     * state so setScrimEnabled, enableEditing and restoreSignatureState can put back the
     * configured value after disabling the footer.
     */
    private var footerEnabled = false
    /**
     * ARGB color that setKey applies as a ForegroundColorSpan to the last character when the key
     * ends in the indicator.
     */
    private var requiredIndicatorColor = 0

    /** Whether the cell restores the signature it saved in the form's view model (true). */
    var stateRestorationEnabled = true

    /** Whether the footer's primary and secondary buttons trade places (the reenter layout swaps them once). */
    private var footerButtonsSwapped = false

    /**
     * The character that marks required fields.
     */
    val requiredIndicator: Char

    // The footer that is currently shown: the regular one or the reenter footer.
    private var activeFooter: PersistentFooter

    /**
     * Shown only while a saved signature is displayed. Its primary button carries the reenter
     * listener, its secondary action is disabled, and it is pinned to the bottom of the cell by
     * updateLayoutConstraints.
     */
    val reenterFooter: PersistentFooter

    /**
     * SIGNATURE_CAPTURE_REENTER_CELL_TYPE identifies this cell kind to callers that switch on
     * getCellType.
     */
    override fun getCellType(): Int {
        return SIGNATURE_CAPTURE_REENTER_CELL_TYPE
    }

    /**
     * The helper text displayed on the scrim. This text lets the user know the cell
     * will ask them for a signature.
     */
    var helperText: CharSequence?
        get() = helperTextView.text
        set(helperText) {
            // This only sets the view's text. setScrimEnabled(true) copies the text into the
            // scrim's content description, so a change made while the scrim is up reaches
            // accessibility only on the next call to it.
            helperTextView.text = helperText
        }

    /**
     * Returns the key as it was set, without the appended required indicator, or an empty string
     * if setKey never accepted a non-empty key.
     */
    override fun getKey(): CharSequence {
        return keyText ?: ""
    }

    private fun getRequiredIndicatorColor(): Int {
        return requiredIndicatorColor
    }

    /**
     * Re-runs setKey with the stored key so that the new color reaches the span right away.
     */
    private fun setRequiredIndicatorColor(color: Int) {
        requiredIndicatorColor = color
        setKey(keyText)
    }

    /**
     * Updates the constraints to reflect the new view hierarchy.
     * @see com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell.updateLayoutConstraints
     */
    override fun updateLayoutConstraints() {
        // The superclass lays out its own views first; the rules below are added on top of a clone
        // of that result.
        super.updateLayoutConstraints()
        // The scrim may not be created yet.
        if (!this::scrimView.isInitialized) {
            return
        }
        // In ConstraintSet, sides 3, 4, 6 and 7 are TOP, BOTTOM, START and END. The scrim's top
        // follows the key when the key is visible and the parent top otherwise. Its height comes
        // from these constraints, because its layout height is 0.
        val cs = ConstraintSet()
        cs.clone(this)
        if (keyView.visibility == VISIBLE) {
            cs.connect(scrimView.id, 3, keyView.id, 4)
        } else {
            cs.connect(scrimView.id, 3, ConstraintSet.PARENT_ID, 3)
        }
        // With the footer shown, the underline and the pad's bottom are tied to the footer's top,
        // and the reenter footer is stretched across the parent's bottom with the same bottom
        // margin as the footer. Both footers therefore sit in the same spot.
        if (footerEnabled) {
            val dimen = resources.getDimension(R.dimen.ff_signature_capture_footer_vertical_bias)
            cs.connect(underlineView.id, 4, footer.id, 3, dimen.toInt())
            cs.setMargin(
                footer.id, 4, resources.getDimension(R.dimen.fd_section_error_help_bottom_margin).toInt()
            )
            cs.clear(signaturePad.id, 4)
            cs.connect(signaturePad.id, 4, footer.id, 3, 0)
            cs.connect(reenterFooter.id, 4, ConstraintSet.PARENT_ID, 4)
            cs.connect(reenterFooter.id, 6, ConstraintSet.PARENT_ID, 6)
            cs.connect(reenterFooter.id, 7, ConstraintSet.PARENT_ID, 7)
            val offset: Int =
                resources.getDimension(R.dimen.fd_section_error_help_bottom_margin).toInt()
            cs.setMargin(reenterFooter.id, 4, offset)
        }
        cs.connect(scrimView.id, 4, ConstraintSet.PARENT_ID, 4)
        // Constraining the helper text on all four sides to the scrim centers it inside the scrim.
        cs.connect(helperTextView.id, 3, scrimView.id, 3)
        cs.connect(helperTextView.id, 3, scrimView.id, 3)
        cs.connect(helperTextView.id, 4, scrimView.id, 4)
        cs.connect(helperTextView.id, 6, scrimView.id, 6)
        cs.connect(helperTextView.id, 7, scrimView.id, 7)
        cs.applyTo(this)
    }

    /**
     * Returns a high resolution bitmap of the current signature.
     * @return a bitmap of the signature, may return null if no signature is saved in this cell
     */
    override fun getWatermarkBitmap(forSaving: Boolean): Bitmap {
        // Wouldn't make sense to include the reenter button on the watermark, so we hide it, call the method in
        // super, then restore the button.
        val isVisible = reenterFooter.visibility == VISIBLE
        // INVISIBLE rather than GONE keeps the layout unchanged, so the captured bitmap has the
        // same geometry as the visible cell. Visibility is restored only when it was visible
        // before the call.
        if (isVisible) {
            reenterFooter.visibility = INVISIBLE
        }
        val bitmap = super.getWatermarkBitmap(forSaving)
        if (isVisible) {
            reenterFooter.visibility = VISIBLE
        }
        return bitmap
    }

    /**
     * Overriden to provide a special case for fading out the Footer.
     * @param enabled Whether the cancel/clear/view buttons in this cells footer are
     * enabled, i.e. whether the controls in the footer can be touched.
     */
    override fun setFooterEnabled(enabled: Boolean) {
        // Alpha is adjusted only when enabling. While the scrim covers the cell and the cancel
        // button is in use, the footer is enabled but drawn at 0.2 alpha. When disabling, alpha is
        // left entirely to the superclass.
        if (enabled) {
            if (scrimView.visibility == VISIBLE && useCancelButton) {
                footer.alpha = 0.2f
            } else {
                footer.alpha = 1.0f
            }
        }
        super.setFooterEnabled(enabled)
    }

    /**
     * Enables or disables the helper for displaying information on the cell.
     *
     * @param helperEnabled true if enabled, false if disabled.
     */
    fun setHelperEnabled(helperEnabled: Boolean) {
        // INVISIBLE keeps the helper's space in the layout, so showing or hiding it does not move
        // the scrim contents.
        helperTextView.visibility = if (helperEnabled) VISIBLE else INVISIBLE
    }

    /**
     * Sets the text appearance of the helper text.
     * @param resourceId A resource identifier of a text appearance style.
     */
    fun setHelperTextAppearance(resourceId: Int) {
        helperTextView.setTextAppearance(resourceId)
    }

    /**
     * Sets the visual indicator of a cell that requires user input.
     * @param isRequired Whether the cell requires user input.
     */
    fun setIsRequired(isRequired: Boolean) {
        // Re-renders the stored key so the indicator is added or dropped at once. Before any key
        // is set, keyText is null and setKey does nothing.
        this.required = isRequired
        setKey(keyText)
    }

    /**
     * Set the key attached to this ui control.
     * @param key The source key.
     */
    override fun setKey(key: CharSequence?) {
        // Null or empty keys are ignored: keyText and the view keep their previous values. Example
        // with required true: "Signature" becomes "Signature*" with only the '*' colored. A key
        // that already ends in '*' gets no second indicator, and its content description is not
        // updated.
        if (keyView != null && !TextUtils.isEmpty(key)) {
            keyText = key
            var keyStr = key.toString()
            // keyText keeps the key without the appended indicator, so toggling required later
            // rebuilds the text from the plain key.
            if (required && !keyStr.isEmpty()) {
                if (keyStr[keyStr.length - 1] != requiredIndicator) {
                    keyStr = StringBuilder(keyStr).append(requiredIndicator).toString()
                    setKeyContentDescription(context.resources.getString(R.string.ff_required_field) + keyStr)
                }
            }
            val spans = SpannableString(keyStr)
            if (required && !keyStr.isEmpty()) {
                spans.setSpan(
                    ForegroundColorSpan(requiredIndicatorColor),
                    keyStr.length - 1, keyStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            keyView.text = spans
        }
    }

    /**
     * Sets the content description of this cell's key.
     */
    fun setKeyContentDescription(description: CharSequence) {
        keyView?.contentDescription = description
    }

    override fun setOnCancelListener(l: View.OnClickListener?) {
        // The caller's listener, which may be null, is wrapped together with this cell and a
        // listener-type tag, so the click reaches the wrapper and not the raw listener.
        super.setOnCancelListener(DispatchingClickListener(this, l, LISTENER_TYPE_CANCEL))
    }

    /**
     * Sets the listener of the reenter button. The cell's own handling runs before the listener.
     * @param l The listener to add.
     */
    fun setOnReenterClickListener(l: View.OnClickListener?) {
        // Passing null still installs the wrapper; init relies on this to wire the reenter button
        // with no user listener.
        reenterFooter.setPrimaryActionClickListener(
            DispatchingClickListener(this, l, LISTENER_TYPE_REENTER)
        )
    }

    /**
     * @see .setOnReenterClickListener
     */
    override fun setOnSaveListener(l: View.OnClickListener?) {
        // Wrapped with LISTENER_TYPE_SAVE; onSaveClick takes the same (listener, view) pair and
        // calls the listener only on the paths it allows.
        super.setOnSaveListener(DispatchingClickListener(this, l, LISTENER_TYPE_SAVE))
    }

    /**
     * Sets whether the scrim should be enabled on this cell.
     * @param enabled Whether the scrim should be enabled.
     */
    fun setScrimEnabled(enabled: Boolean) {
        // Enabling locks the pad, shows the helper, and dims the footer (if visible), the
        // underline and the x-mark to 0.2 alpha. The scrim becomes the clickable target and speaks
        // the helper text, so the helper and the pad are hidden from accessibility.
        if (enabled) {
            scrimView.visibility = VISIBLE
            setEditable(false)
            setHelperEnabled(true)
            if (isFooterVisible) {
                footer.alpha = 0.2f
            }
            underlineView.alpha = 0.2f
            xmarkView.alpha = 0.2f
            scrimView.setOnClickListener(DialogClickListener(this, 0))
            scrimView.contentDescription = helperTextView.text
            helperTextView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            signaturePad.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            // Disabling undoes the dimming of the underline and x-mark. The footer is re-enabled
            // to its configured state only when no cancel button is used; with a cancel button,
            // the cancel button's own state governs.
            scrimView.visibility = INVISIBLE
            setEditable(true)
            setHelperEnabled(false)
            underlineView.alpha = 1.0f
            xmarkView.alpha = 1.0f
            scrimView.setOnClickListener(null)
            setCancelButtonEnabled(useCancelButton)
            if (!useCancelButton) {
                setFooterEnabled(footerEnabled)
            }
            signaturePad.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
    }

    /**
     * Sets whether the cancel button should be enabled on this cell.
     * @param selected If `true` the cancel button will be enabled.
     */
    fun setUseCancelButton(selected: Boolean) {
        // Only stores the flag; the effect shows on the next setScrimEnabled, setFooterEnabled,
        // save or restore.
        useCancelButton = selected
    }

    /**
     * Leaves the saved state: switches back from the reenter footer, clears the pad, returns to
     * the full-opacity pen for the current night mode, unlocks drawing, and overwrites the stored
     * state with an unsigned, bitmap-free entry before notifying the listener. The footer toggle
     * assumes the reenter footer is active at this point.
     */
    fun onClearClick(l: View.OnClickListener?, v: View) {
        toggleReenterFooter()
        resetSignatureState()
        if (ScreenQueries.isNightMode(context)) {
            setPenColor(resources.getColor(penColorNightRes, null))
        } else {
            setPenColor(resources.getColor(penColorRes, null))
        }
        setEditable(true)
        setUnderlineEnabled(true)
        setXmarkEnabled(true)
        storeState(false)
        setCancelButtonEnabled(useCancelButton)
        l?.onClick(v)
    }

    fun onSaveClick(l: View.OnClickListener?, v: View) {
        // With nothing drawn and no cancel button, saving falls back to the scrim and clears the
        // stored state, and the listener is not called.
        if (!hasSignature() && !useCancelButton) {
            setScrimEnabled(true)
            storeState(false)
        } else {
            // A drawing, or a pad filled by restoration, is locked and faded. The pen alpha is
            // (0.4 * 255).toInt() = 102, the same value restoreSignatureState uses for a signed
            // entry. The listener below runs on this path and also when only the cancel button
            // allowed entry here.
            if (hasSignature() || signaturePad.restored) {
                setEditable(false)
                setUnderlineEnabled(false)
                setXmarkEnabled(false)
                var penColorInt = if (ScreenQueries.isNightMode(context)) {
                    resources.getColor(penColorNightRes, null)
                } else {
                    resources.getColor(penColorRes, null)
                }
                penColorInt = ColorBlender.withAlpha(penColorInt, (.4f * 255).toInt())
                setPenColor(penColorInt)
                toggleReenterFooter()
                storeState(true)
                setCancelButtonEnabled(false)
            }
            l?.onClick(v)
        }
    }

    /**
     * With get true, it marks the cell signed and stores the pad's transparent bitmap for the
     * current mode along with a bitmap recolored to the other pen color. With get false, it clears
     * signed and stores null bitmaps. Watermarks are always null here. The entry replaces whatever
     * was under this view id.
     */
    fun storeState(get: Boolean) {
        // unwrapActivity must reach an Activity and that activity must be a ViewModelStoreOwner;
        // otherwise the casts throw ClassCastException.
        val stateViewModel =
            ViewModelProvider(unwrapActivity(context) as ViewModelStoreOwner)[FormCellViewModel::class.java]
        val nightPenColor: Int = resources.getColor(penColorNightRes, null)
        val lightPenColor: Int = resources.getColor(penColorRes, null)
        val restoredLightBitmap: Bitmap?
        val restoredNightBitmap: Bitmap?
        if (get) {
            signed = true
            if (ScreenQueries.isNightMode(context)) {
                // The signature is drawn in the night pen color; tint a copy with the light one.
                restoredNightBitmap = signaturePad.transparentSignatureBitmap
                restoredLightBitmap = Bitmap.createBitmap(restoredNightBitmap)
                val lightCanvas = Canvas(restoredLightBitmap)
                val lightOperator = Paint()
                // A SRC_IN color filter replaces the color of every drawn pixel with the pen color
                // while keeping its alpha. Drawing the bitmap onto itself therefore recolors the
                // strokes and leaves transparent areas empty.
                lightOperator.colorFilter = PorterDuffColorFilter(lightPenColor, PorterDuff.Mode.SRC_IN)
                lightCanvas.drawBitmap(restoredLightBitmap, 0f, 0f, lightOperator)
            } else {
                // The signature is drawn in the light pen color; tint a copy with the night one.
                restoredLightBitmap = signaturePad.transparentSignatureBitmap
                restoredNightBitmap = Bitmap.createBitmap(restoredLightBitmap)
                val nightCanvas = Canvas(restoredNightBitmap)
                val nightOperator = Paint()
                nightOperator.colorFilter = PorterDuffColorFilter(nightPenColor, PorterDuff.Mode.SRC_IN)
                nightCanvas.drawBitmap(restoredNightBitmap, 0f, 0f, nightOperator)
            }
        } else {
            signed = false
            restoredLightBitmap = null
            restoredNightBitmap = null
        }

        val scrimVisible = scrimView.visibility == VISIBLE
        val cB = useCancelButton
        val nightMode = ScreenQueries.isPortrait(context)
        ScreenQueries.isNightMode(context)
        val signatureState = SignatureState(
            restoredLightBitmap,
            restoredNightBitmap,
            scrimVisible,
            cB,
            null,
            null,
            get, nightMode
        )
        // Keyed by the view id, so the entry is found again only by a cell with the same id after
        // recreation.
        stateViewModel.entries.put(id, signatureState)
    }

    override fun restoreSignatureState() {
        // Does nothing when restoration is disabled or no entry exists for this id.
        if (stateRestorationEnabled) {
            val stateViewModel =
                ViewModelProvider(unwrapActivity(context) as ViewModelStoreOwner)[FormCellViewModel::class.java]
            val state = stateViewModel.entries.get(id) as SignatureState?
            if (state != null) {
                val restoredSigned = state.signed
                val restoredLightBitmap = state.lightBitmap
                val fullResNightEditable = state.darkBitmap
                // A signed entry needs both bitmaps. It rebuilds the locked, faded view, switching
                // to the reenter footer, and loads the bitmap for the current mode. The footer
                // toggle assumes the regular footer is still active.
                if (restoredLightBitmap != null && fullResNightEditable != null && restoredSigned) {
                    signed = true
                    setUnderlineEnabled(false)
                    setXmarkEnabled(false)
                    setPenColor(
                        ColorBlender.withAlpha(
                            if (ScreenQueries.isNightMode(context)) resources.getColor(penColorNightRes, null)
                            else resources.getColor(penColorRes, null),
                            102
                        )
                    )
                    toggleReenterFooter()
                    setScrimEnabled(false)
                    setEditable(false)
                    setCancelButtonEnabled(false)
                    if (ScreenQueries.isNightMode(context)) {
                        signaturePad.setSignatureBitmap(fullResNightEditable)
                        signaturePad.setIsEmpty(false)
                    } else {
                        signaturePad.setSignatureBitmap(restoredLightBitmap)
                        signaturePad.setIsEmpty(false)
                    }
                } else if (restoredLightBitmap != null && fullResNightEditable != null && !restoredSigned) {
                    // An unsaved drawing is redrawn only once the view has a size; before layout
                    // (width or height 0) nothing is drawn on this call.
                    if (width > 0 && height > 0) {
                        enableEditing()
                        val rtl = ScreenQueries.isRightToLeft()
                        val nightMode = ScreenQueries.isPortrait(context)

                        // drawn image is in the mode opposite of the current mode
                        if (state.nightMode != nightMode && state.darkWatermark != null
                            && state.lightWatermark != null
                        ) {
                            if (ScreenQueries.isNightMode(context)) {
                                signaturePad.drawSignature(
                                    state.darkWatermark,
                                    true,
                                    xmarkView,
                                    rtl,
                                    restorationOffsetX,
                                    restorationOffsetY
                                )
                            } else {
                                signaturePad.drawSignature(
                                    state.lightWatermark,
                                    true,
                                    xmarkView,
                                    rtl,
                                    restorationOffsetX,
                                    restorationOffsetY
                                )
                            }
                        } else if (ScreenQueries.isNightMode(context)) {
                            signaturePad.drawSignature(
                                state.darkBitmap,
                                false,
                                xmarkView,
                                rtl,
                                restorationOffsetX,
                                restorationOffsetY
                            )
                        } else {
                            signaturePad.drawSignature(
                                state.lightBitmap,
                                false,
                                xmarkView,
                                rtl,
                                restorationOffsetX,
                                restorationOffsetY
                            )
                        }
                    }
                } else if (!state.scrimVisible) {
                    enableEditing()
                }
                // Without a cancel button, the footer is enabled only if the configured value
                // allows it and the reenter footer is hidden. This keeps the regular footer off
                // while a saved signature is shown.
                if (!state.useCancelButton) {
                    setCancelButtonEnabled(false)
                    setFooterEnabled(footerEnabled && reenterFooter.visibility == INVISIBLE)
                }
            }
        }
    }

    override fun saveSignatureState() {
        // Only an unsaved signature is stored here; saved ones are stored when saving.
        if (!signed && hasSignature()) {
            val stateViewModel =
                ViewModelProvider(unwrapActivity(context) as ViewModelStoreOwner)[FormCellViewModel::class.java]
            val nightPenColor = resources.getColor(penColorNightRes, null)
            val lightPenColor = resources.getColor(penColorRes, null)
            val restoredLightBitmap: Bitmap?
            val restoredNightBitmap: Bitmap?
            val lightWatermark: Bitmap?
            val darkWatermark: Bitmap?
            if (ScreenQueries.isNightMode(context)) {
                val fullResNightEditable = signaturePad.transparentSignatureBitmap
                val fullResNightWatermark = signaturePad.getSignatureBitmap(true)
                val operator = Paint()
                operator.colorFilter = PorterDuffColorFilter(lightPenColor, PorterDuff.Mode.SRC_IN)
                if (fullResNightEditable != null) {
                    restoredLightBitmap = Bitmap.createBitmap(fullResNightEditable)
                    Canvas(restoredLightBitmap).drawBitmap(restoredLightBitmap, 0f, 0f, operator)
                } else {
                    restoredLightBitmap = null
                }
                if (fullResNightWatermark != null) {
                    lightWatermark = Bitmap.createBitmap(fullResNightWatermark)
                    Canvas(lightWatermark).drawBitmap(lightWatermark, 0f, 0f, operator)
                } else {
                    lightWatermark = null
                }
                restoredNightBitmap = fullResNightEditable
                darkWatermark = fullResNightWatermark
            } else {
                val fullResLightEditable = signaturePad.transparentSignatureBitmap
                val fullResLightWatermark = signaturePad.getSignatureBitmap(true)
                val operator = Paint()
                operator.colorFilter = PorterDuffColorFilter(nightPenColor, PorterDuff.Mode.SRC_IN)
                if (fullResLightEditable != null) {
                    restoredNightBitmap = Bitmap.createBitmap(fullResLightEditable)
                    Canvas(restoredNightBitmap).drawBitmap(restoredNightBitmap, 0f, 0f, operator)
                } else {
                    restoredNightBitmap = null
                }
                if (fullResLightWatermark != null) {
                    darkWatermark = Bitmap.createBitmap(fullResLightWatermark)
                    Canvas(darkWatermark).drawBitmap(darkWatermark, 0f, 0f, operator)
                } else {
                    darkWatermark = null
                }
                restoredLightBitmap = fullResLightEditable
                lightWatermark = fullResLightWatermark
            }
            val scrimVisible = scrimView.visibility == VISIBLE
            val cB = useCancelButton
            val nightMode = ScreenQueries.isPortrait(context)
            ScreenQueries.isNightMode(context)
            stateViewModel.entries.put(
                id, SignatureState(
                    restoredLightBitmap,
                    restoredNightBitmap,
                    scrimVisible,
                    cB,
                    lightWatermark,
                    darkWatermark,
                    false, nightMode
                )
            )
        }
    }

    /**
     * Returns the cell to drawing mode at full pen opacity. It calls setScrimEnabled(false) before
     * setEditable(true), so the pad ends up editable, and re-enables the footer only when no
     * cancel button is used.
     */
    fun enableEditing() {
        setUnderlineEnabled(true)
        setXmarkEnabled(true)
        if (ScreenQueries.isNightMode(context)) {
            setPenColor(resources.getColor(penColorNightRes, null))
        } else {
            setPenColor(resources.getColor(penColorRes, null))
        }
        setScrimEnabled(false)
        setEditable(true)
        if (!useCancelButton) {
            setFooterEnabled(footerEnabled)
        }
    }

    fun toggleReenterFooter() {
        // Footers are compared by id. Each call flips between them: the reenter footer becomes
        // visible while the regular footer is disabled, and the other way round. Calls must
        // therefore alternate, as save and clear do.
        if (activeFooter.id == footer.id) {
            activeFooter = reenterFooter
            setFooterEnabled(false)
            reenterFooter.visibility = VISIBLE
        } else {
            activeFooter = footer
            reenterFooter.visibility = INVISIBLE
            setFooterEnabled(true)
        }
    }

    companion object {
        /**
         * Returned by getCellType.
         */
        const val SIGNATURE_CAPTURE_REENTER_CELL_TYPE = 17
        /**
         * Tags passed to DispatchingClickListener to tell the cancel, save and reenter wrappers
         * apart.
         */
        private const val LISTENER_TYPE_CANCEL = 0
        private const val LISTENER_TYPE_SAVE = 1
        private const val LISTENER_TYPE_REENTER = 2

        /**
         * Returns the activity wrapped by the given context.
         *
         * @param context Context environment for this cell.
         * @return The instance of this activity.
         */
        @JvmStatic
        fun unwrapActivity(context: Context): Activity {
            // Peels ContextWrapper layers until an Activity appears. If the chain ends in a
            // context that is neither, the final cast throws ClassCastException.
            var context2 = context
            while (context2 !is Activity && context2 is ContextWrapper) {
                context2 = context2.baseContext
            }
            return context2 as Activity
        }
    }

    init {
        // Initialize Footer
        activeFooter = footer
        // The elevation matches the reenter footer's, so the two footers stack the same way.
        activeFooter.elevation = resources.getDimension(R.dimen.ff_cell_draggable_header_elevation)
        // Initialize the Scrim View
        scrimView = View(context)
        scrimView.id = generateViewId()
        // Height 0 in a ConstraintLayout means the height comes from constraints;
        // updateLayoutConstraints spans the scrim from below the key to the parent bottom.
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        scrimView.layoutParams = layoutParams
        val scrimColor: Int = MaterialColors.getColor(
            context,
            R.attr.ffSignatureScrimBg, resources.getColor(R.color.fiori_tertiary_background, null)
        )
        scrimView.setBackgroundColor(scrimColor)
        addView(scrimView)
        // Initialize the text view
        helperTextView = TextView(context)
        helperTextView.id = generateViewId()
        val layoutParams2 = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        helperTextView.layoutParams = layoutParams2
        addView(helperTextView)
        // Runs while keyText is still null, so no key is rendered yet; the real key is rendered
        // later by setKey after required is read from the attributes.
        setIsRequired(required)

        // Initialize Reenter Footer
        reenterFooter = PersistentFooter(context)
        reenterFooter.id = generateViewId()
        reenterFooter.elevation = resources.getDimension(R.dimen.ff_cell_draggable_header_elevation)
        reenterFooter.setPrimaryText(resources.getString(R.string.ff_signature_reenter_footer_button_text))
        reenterFooter.isPrimaryActionEmphasized = false
        reenterFooter.setSecondaryActionEnabled(false)
        reenterFooter.setDividerEnabled(false)
        reenterFooter.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(reenterFooter)
        // Hidden until a signature is saved; toggleReenterFooter is the only place in this class
        // that shows it.
        reenterFooter.visibility = INVISIBLE

        // STYLING
        requiredIndicator = '*'
        requiredIndicatorColor = MaterialColors.getColor(
            context,
            R.attr.ffRequiredFieldIndicatorCellTextColor, context.resources.getColor(
                R.color.fiori_alert, context.theme
            )
        )
        // No AttributeSet is passed, so the values come from the theme or the defaults given in
        // each getter.
        val attributes = context.obtainStyledAttributes(
            null, R.styleable.FormCell, 0, 0
        )
        // Assigned before setKey is called below, so the key is first rendered with the configured
        // indicator.
        required = attributes.getBoolean(R.styleable.FormCell_ffCellRequired, false)
        setHelperEnabled(attributes.getBoolean(R.styleable.FormCell_ffHelperEnabled, true))
        if (attributes.hasValue(R.styleable.FormCell_ffHelperText)) {
            helperText = attributes.getString(R.styleable.FormCell_ffHelperText)
        } else {
            helperText = resources.getString(R.string.ff_signature_helper_text)
        }
        setHelperTextAppearance(
            attributes.getResourceId(
                R.styleable.FormCell_ffHelperTextAppearance,
                R.style.FioriForms_Widget_SignatureCaptureHelperTextAppearance
            )
        )
        setKeyEnabled(attributes.getBoolean(R.styleable.FormCell_ffKeyEnabled, true))
        footerEnabled = attributes.getBoolean(R.styleable.FormCell_ffFooterEnabled, true)
        setFooterEnabled(footerEnabled)
        if (attributes.hasValue(R.styleable.FormCell_ffKeyText)) {
            setKey(attributes.getString(R.styleable.FormCell_ffKeyText))
        } else {
            setKey(resources.getString(R.string.ff_signature_key))
        }
        // The margin is converted from pixels to dp before being passed on. Example: 48 px at
        // density 3.0 gives 16.
        setHorizontalMargin(
            Math.round(
                attributes.getDimension(
                    R.styleable.FormCell_ffHorizontalMargin, ScreenQueries.sideMargin(context).toFloat()
                ).toInt() / Resources.getSystem().displayMetrics.density
            )
        )
        useCancelButton =
            attributes.getBoolean(R.styleable.FormCell_ffSignatureUseCancelButton, true)
        setRestorationOffsetY(
            attributes.getFloat(
                R.styleable.FormCell_ffSignatureRestorationOffsetY, 0.0f
            )
        )
        attributes.recycle()

        // Passes this cell to FadingSignatureListener and registers it as the signed listener.
        setOnSignedListener(FadingSignatureListener(this))

        // Swap the primary and secondary buttons of the footer
        footerButtonsSwapped = !footerButtonsSwapped
        val oldSecondaryText = if (footer.secondaryButton.text.isNullOrEmpty()) {
            footer.secondaryText
        } else {
            footer.secondaryButton.text
        }
        val oldPrimaryText = if (footer.primaryButton.text.isNullOrEmpty()) {
            footer.primaryText
        } else {
            footer.primaryButton.text
        }
        footer.secondaryText = oldPrimaryText
        footer.primaryText = oldSecondaryText
        val icon = footer.secondaryIcon
        footer.secondaryIcon = footer.primaryIcon
        footer.primaryIcon = icon
        val clickListener = footer.primaryClickListener
        footer.primaryClickListener = footer.secondaryClickListener
        footer.secondaryClickListener = clickListener
        val iconTint = footer.secondaryIconTint
        footer.secondaryIconTint = footer.primaryIconTint
        footer.primaryIconTint = iconTint
        val iconSize = footer.secondaryIconSize
        footer.secondaryIconSize = footer.primaryIconSize
        footer.primaryIconSize = iconSize
        val buttonType = footer.secondaryButtonType
        footer.secondaryButtonType = footer.primaryButtonType
        footer.primaryButtonType = buttonType
        val buttonStyle = footer.secondaryButtonStyle
        footer.secondaryButtonStyle = footer.primaryButtonStyle
        footer.primaryButtonStyle = buttonStyle
        val button = footer.secondaryButton
        footer.secondaryButton = footer.primaryButton
        footer.primaryButton = button

        // Rebuild the swapped buttons for their new types; reapplying the action mode lays them out again.
        when (footer.secondaryButtonType.ordinal) {
            0 -> footer.isSecondaryActionEmphasized = true
            1 -> footer.isSecondaryActionEmphasized = false
            2 -> footer.applySecondaryTonalStyle()
            3 -> {
                footer.secondaryButtonType = PersistentFooter.ButtonType.ICON
                footer.secondaryButton = footer.createIconButton(
                    footer.secondaryIcon, footer.secondaryIconTint, footer.secondaryButton,
                    footer.secondaryClickListener, footer.secondaryContentDescription, footer.secondaryTextColor
                )
                PersistentFooter.styleButton(footer.secondaryButton)
                footer.actionMode = footer.actionMode
            }
            4 -> {
                footer.secondaryButtonType = PersistentFooter.ButtonType.TONAL_NEGATIVE_SEMANTIC
                footer.secondaryButton = footer.createTonalNegativeButton(
                    footer.secondaryButton, footer.secondaryText, footer.secondaryButtonStyle,
                    footer.secondaryClickListener, footer.secondaryContentDescription, footer.secondaryTextColor
                )
                val secondaryIcon = footer.secondaryIcon
                if (secondaryIcon != null) {
                    footer.applyIcon(
                        footer.secondaryButton, secondaryIcon, footer.secondaryIconSize,
                        footer.secondaryIconTint, footer.secondaryContentDescription, footer.secondaryTextColor
                    )
                }
                PersistentFooter.styleButton(footer.secondaryButton)
                footer.actionMode = footer.actionMode
            }
            5 -> {
                footer.secondaryButtonType = PersistentFooter.ButtonType.FLAT_NEGATIVE_SEMANTIC
                footer.secondaryButton = footer.createFlatNegativeButton(
                    footer.secondaryButton, footer.secondaryText, footer.secondaryButtonStyle,
                    footer.secondaryClickListener, footer.secondaryContentDescription, footer.secondaryTextColor
                )
                val secondaryIcon = footer.secondaryIcon
                if (secondaryIcon != null) {
                    footer.applyIcon(
                        footer.secondaryButton, secondaryIcon, footer.secondaryIconSize,
                        footer.secondaryIconTint, footer.secondaryContentDescription, footer.secondaryTextColor
                    )
                }
                PersistentFooter.styleButton(footer.secondaryButton)
                footer.actionMode = footer.actionMode
            }
        }
        when (footer.primaryButtonType.ordinal) {
            0 -> footer.isPrimaryActionEmphasized = true
            1 -> footer.isPrimaryActionEmphasized = false
            2 -> {
                footer.primaryButtonType = PersistentFooter.ButtonType.TONAL
                footer.primaryButton = footer.createTonalButton(
                    footer.primaryButton, footer.primaryText, footer.primaryButtonStyle,
                    footer.primaryClickListener, footer.primaryContentDescription, footer.primaryTextColor
                )
                val primaryIcon = footer.primaryIcon
                if (primaryIcon != null) {
                    PersistentFooter.applyPrimaryIcon(footer, primaryIcon, footer.primaryIconSize, footer.primaryIconTint)
                }
                PersistentFooter.styleButton(footer.primaryButton)
                footer.actionMode = footer.actionMode
            }
            3 -> {
                footer.primaryButtonType = PersistentFooter.ButtonType.ICON
                footer.primaryButton = footer.createIconButton(
                    footer.primaryIcon, footer.primaryIconTint, footer.primaryButton,
                    footer.primaryClickListener, footer.primaryContentDescription, footer.primaryTextColor
                )
                PersistentFooter.styleButton(footer.primaryButton)
                footer.actionMode = footer.actionMode
            }
            4 -> {
                footer.primaryButtonType = PersistentFooter.ButtonType.TONAL_NEGATIVE_SEMANTIC
                footer.primaryButton = footer.createTonalNegativeButton(
                    footer.primaryButton, footer.primaryText, footer.primaryButtonStyle,
                    footer.primaryClickListener, footer.primaryContentDescription, footer.primaryTextColor
                )
                val primaryIcon = footer.primaryIcon
                if (primaryIcon != null) {
                    PersistentFooter.applyPrimaryIcon(footer, primaryIcon, footer.primaryIconSize, footer.primaryIconTint)
                }
                PersistentFooter.styleButton(footer.primaryButton)
                footer.actionMode = footer.actionMode
            }
            5 -> {
                footer.primaryButtonType = PersistentFooter.ButtonType.FLAT_NEGATIVE_SEMANTIC
                footer.primaryButton = footer.createFlatNegativeButton(
                    footer.primaryButton, footer.primaryText, footer.primaryButtonStyle,
                    footer.primaryClickListener, footer.primaryContentDescription, footer.primaryTextColor
                )
                val primaryIcon = footer.primaryIcon
                if (primaryIcon != null) {
                    PersistentFooter.applyPrimaryIcon(footer, primaryIcon, footer.primaryIconSize, footer.primaryIconTint)
                }
                PersistentFooter.styleButton(footer.primaryButton)
                footer.actionMode = footer.actionMode
            }
        }
        // A single full-width action leaves no room for a second button, so the swapped-in
        // secondary button is hidden.
        if (footer.actionMode == PersistentFooter.ActionMode.SINGLE_ACTION_FILL_MAX_WIDTH) {
            footer.secondaryButton.visibility = INVISIBLE
        }
        // Whatever the configured mode, the footer ends with an emphasized primary and a plain
        // secondary button in opposing positions, without a divider.
        footer.isPrimaryActionEmphasized = true
        footer.isSecondaryActionEmphasized = false
        footer.actionMode = PersistentFooter.ActionMode.OPPOSING_ACTIONS
        footer.setDividerEnabled(false)

        setPenStrokeMaximumWidth(resources.getDimension(R.dimen.ff_signature_pad_stroke_width))
        if (ScreenQueries.isTablet(context)) {
            xmarkView.setTextSize(resources.getDimension(R.dimen.ff_signature_xmark_text_size_small_screen))
        }
        // The cell starts behind the scrim. The listener setters are called with null so the
        // wrapper and dialog handling is installed even before the app registers its own
        // listeners.
        setScrimEnabled(true)
        setOnReenterClickListener(null)
        setOnSaveListener(null)
        setOnClearListener(DialogClickListener(this, 1))
        setOnCancelListener(null)
    }
}
