package com.sap.cloud.mobile.fiori.formcell

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.google.android.material.color.MaterialColors
import com.sap.cloud.mobile.fiori.R
import com.sap.cloud.mobile.fiori.footer.PersistentFooter
import app.objectheader.OrientationChangeListener
import points.SignaturePoint
import com.sap.cloud.mobile.fiori.formcell.SignatureSaveListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A FormCell that captures a signature and provides it as a bitmap and as an svg representation.
 * The rendered bitmap depends on the selected [BitmapMode].
 *
 * The style of the watermark, x and underline can be changed by their properties, e.g. color,
 * visibility or height.
 *
 * The signature capture cell can use a PersistentFooter to show Save and Clear action buttons.
 */
open class SignatureCaptureFormCell(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    FormCell<PickerItem> {

    /**
     * The bitmap mode used to render the signature.
     */
    var bitmapMode: BitmapMode? = null

    /**
     * The CellValueChangeListener of the signature capture. It is notified when the signature info changes.
     * @see [setSignatureInfo]
     * @see [setDateTimeFormatter]
     * @see [setWatermarkTitle]
     */
    private var cellValueChangeListener: FormCell.CellValueChangeListener<PickerItem>? = null
    /**
     * Holds the last value sent to the listener. setSignatureInfo compares against it to suppress
     * duplicate notifications.
     */
    @JvmField
    internal var signatureInfo: PickerItem

    @JvmField
    var enabled = false
    @JvmField internal val signaturePad: SignatureOverlayView
    @JvmField internal val underlineView: View
    private val watermarkView: TextView
    @JvmField val dateView: TextView
    @JvmField internal val xmarkView: TextView
    @JvmField internal val keyView: TextView
    @JvmField val footer: PersistentFooter
    @JvmField internal val cancelButton: AppCompatButton
    private var secondaryActions = false
    protected val penColorRes: Int
    protected val penColorNightRes: Int
    private var orientationListener: OrientationChangeListener? = null
    @JvmField protected var restorationOffsetX = 0f
    @JvmField protected var restorationOffsetY = 0f

    /**
     * Constant order matters: the XML bitmap mode attribute is read as an index into values().
     */
    enum class BitmapMode {
        /**
         * The cell will render only the signature on a transparent background
         */
        TRANSPARENT {
            override fun renderBitmap(cell: SignatureCaptureFormCell): Bitmap? {
                return cell.getSignatureBitmapWithPen(false)
            }
        },
        /**
         * The cell will render only the signature on a transparent background, trimming the blank space around it
         */
        TRANSPARENT_TRIM_BLANK_SPACE {
            override fun renderBitmap(cell: SignatureCaptureFormCell): Bitmap? {
                return cell.getSignatureBitmapWithPen(true)
            }
        },
        /**
         * The cell will render only the signature
         */
        REGULAR {
            override fun renderBitmap(cell: SignatureCaptureFormCell): Bitmap? {
                return cell.signatureBitmap
            }
        },
        /**
         * The cell will render the signature, along with watermark texts
         */
        REGULAR_WITH_WATERMARK {
            override fun renderBitmap(cell: SignatureCaptureFormCell): Bitmap? {
                return cell.getWatermarkBitmap(false)
            }
        },
        /**
         * The cell will render the signature, watermark texts, X and the underline
         */
        REGULAR_WITH_WATERMARK_XMARK_UNDERLINE {
            override fun renderBitmap(cell: SignatureCaptureFormCell): Bitmap? {
                return cell.getWatermarkBitmap(true)
            }
        };

        /**
         * Render the bitmap based on the selected mode
         * @param cell the signature capture cell
         */
        abstract fun renderBitmap(cell: SignatureCaptureFormCell): Bitmap?
    }

    /**
     * The value of the cell is a [PickerItem]
     */
    override fun getValue(): PickerItem {
        // Rebuilds the value from the current views and pad on every read, notifying the listener
        // if it changed. Throws if bitmapMode has been set to null.
        setSignatureInfo(
            PickerItem(watermarkTitle, dateText, bitmapMode!!.renderBitmap(this), signatureAsSvg, hasSignature())
        )
        return signatureInfo
    }

    /**
     * Only logs; the cell's value cannot be set from outside.
     */
    override fun setValue(value: PickerItem?) {
        Log.e(LOG_TAG, "Setting of SignatureInfo not supported.")
    }

    override fun getCellType(): Int {
        return 16
    }

    override fun getCellValueChangeListener(): FormCell.CellValueChangeListener<PickerItem>? {
        return cellValueChangeListener
    }

    override fun setCellValueChangeListener(cellValueChangeListener: FormCell.CellValueChangeListener<PickerItem>?) {
        this.cellValueChangeListener = cellValueChangeListener
    }

    /**
     * Use this property to adjust the restoration offset for the x-coordinate of the signature
     */
    fun getRestorationOffsetX(): Float {
        return restorationOffsetX
    }

    fun setRestorationOffsetX(x: Float) {
        restorationOffsetX = x
    }

    /**
     * Use this property to adjust the restoration offset for the y-coordinate of the signature
     */
    fun getRestorationOffsetY(): Float {
        return restorationOffsetY
    }

    fun setRestorationOffsetY(y: Float) {
        restorationOffsetY = y
    }

    /**
     * Draws a cached bitmap back onto the signature pad, picking the night or day version
     * according to the current mode.
     */
    private fun drawSignatureFromCache(
        dayBitmap: Bitmap, nightBitmap: Bitmap, orientationChanged: Boolean,
        activeMode: Boolean
    ) {
        if (ScreenQueries.isNightMode(context)) {
            signaturePad.drawSignature(
                nightBitmap,
                orientationChanged,
                xmarkView,
                activeMode,
                restorationOffsetX,
                restorationOffsetY
            )
        } else {
            signaturePad.drawSignature(
                dayBitmap,
                orientationChanged,
                xmarkView,
                activeMode,
                restorationOffsetX,
                restorationOffsetY
            )
        }
    }

    val underline: View
        get() = underlineView

    /**
     * Get the watermark title.
     *
     * @return watermark title or empty string.
     *
     * @see .setWatermarkTitle
     */
    val watermarkTitle: String
        get() = watermarkView.text.toString()

    val xmark: TextView
        get() = xmarkView

    /**
     * @return the watermark date as string
     *
     * @see .setDateTimeFormatter
     */
    val dateText: String?
        get() = dateView?.let { it.text.toString() }

    /**
     * Reconnects the signature pad, key and cancel button; a target id of 0 denotes the parent.
     */
    open fun updateLayoutConstraints() {
        val set = ConstraintSet()
        set.clone(this)
        val keyVisible = keyView!!.visibility == View.VISIBLE
        val hasCancelButton = cancelButton!!.visibility == View.VISIBLE
        // INVISIBLE views still take layout space. The pad therefore hangs below the key whenever
        // either the key or the cancel button is shown.
        if (keyVisible || hasCancelButton) {
            set.connect(signaturePad!!.id, ConstraintSet.TOP, keyView.id, ConstraintSet.BOTTOM)
            set.setMargin(keyView.id, ConstraintSet.START, ScreenQueries.sideMargin(context))
            set.setMargin(keyView.id, ConstraintSet.TOP, ScreenQueries.sideMargin(context))
            set.setMargin(keyView.id, ConstraintSet.BOTTOM, ScreenQueries.sideMargin(context))
        } else {
            // Target id 0 is the parent, so the pad is pinned to the top of the cell with padding.
            set.connect(
                signaturePad!!.id, ConstraintSet.TOP, 0, ConstraintSet.TOP,
                resources.getDimension(R.dimen.sap_fiori_signature_padding).toInt()
            )
        }
        // With the footer shown, both the pad and the underline end above the footer. Without it,
        // the pad reaches the parent's bottom.
        if (isFooterVisible) {
            set.connect(
                signaturePad.id, ConstraintSet.BOTTOM, footer.id, ConstraintSet.TOP,
                resources.getDimension(R.dimen.sap_fiori_signature_margin).toInt()
            )
            set.connect(
                underlineView.id, ConstraintSet.BOTTOM, footer.id, ConstraintSet.TOP,
                resources
                    .getDimension(R.dimen.sap_fiori_signature_margin_underline_footer).toInt()
            )
        } else {
            set.connect(
                signaturePad.id, ConstraintSet.BOTTOM, 0,
                ConstraintSet.BOTTOM
            )
        }
        set.connect(signaturePad.id, ConstraintSet.END, 0, ConstraintSet.END, ScreenQueries.sideMargin(context))
        set.connect(signaturePad.id, ConstraintSet.START, 0, ConstraintSet.START, ScreenQueries.sideMargin(context))
        set.getConstraint(signaturePad!!.id).layout.topMargin = 0
        set.getConstraint(signaturePad.id).layout.leftMargin = 0
        set.setMargin(cancelButton.id, ConstraintSet.END, ScreenQueries.sideMargin(context))
        set.applyTo(this)
    }

    /**
     * Reset the signature bitmap and list of points
     */
    fun resetSignatureState() {
        signaturePad!!.clear()
        signaturePad.isCleared = true
        signaturePad.setIsEmpty(true)
        // The cast throws ClassCastException when the hosting activity is not a
        // ViewModelStoreOwner.
        val activity = getActivity(context) as ViewModelStoreOwner
        val signatureFormCellViewModel = ViewModelProvider(activity).get(
            FormCellViewModel::class.java
        )
        // All bitmaps are null, so a later restoreSignatureState draws nothing for this id. The
        // cancel button visibility is still kept.
        val signatureState = SignatureState(
            null, null, false,
            cancelButton.visibility == View.VISIBLE, null, null, false,
            ScreenQueries.isPortrait(context)
        )
        signatureFormCellViewModel.entries.put(id, signatureState)
    }

    /**
     * returns the point list
     * @return list of all points for signature
     */
    val points: List<SignaturePoint>
        get() = signaturePad.points

    val isFooterVisible: Boolean
        get() = footer.visibility == View.VISIBLE

    /**
     * The canvas is stacked top to bottom: margin, signature pad area, margin, watermark, date,
     * margin. Example: pad 400, watermark 40, date 30, margin 8 gives 400+40+30+3*8 = 494 px high.
     * The date starts at 400+40+16 = 456.
     */
    open fun getWatermarkBitmap(withWatermarkXMarkUnderline: Boolean): Bitmap {
        watermarkView.isDrawingCacheEnabled = true
        watermarkView.buildDrawingCache()
        dateView.isDrawingCacheEnabled = true
        dateView.buildDrawingCache()
        val watermarkViewBitmap = watermarkView.drawingCache
        val dateViewBitmap = dateView.drawingCache
        val topMarginPixel = resources.getDimension(R.dimen.sap_fiori_signature_top_margin_watermark_to_date).toInt()
        // The output is never narrower than minimumWidth, even if the cell is measured smaller.
        val widthCanvas = Math.max(width, minimumWidth)
        val heightCanvas = signaturePad.height + watermarkViewBitmap.height +
            dateViewBitmap.height + topMarginPixel * 3
        val regularBitmap = Bitmap.createBitmap(widthCanvas, heightCanvas, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(regularBitmap)
        canvas.drawColor(Color.WHITE)
        if (withWatermarkXMarkUnderline) {
            // The x mark and underline are first drawn at their real positions on a full-size cell
            // bitmap. Only the rows covered by the signature pad are then cut out, so they keep
            // their position relative to the signature. The crop must lie within the cell, or
            // createBitmap throws.
            val drawComponent = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
            val componentCanvas = Canvas(drawComponent)
            componentCanvas.drawColor(Color.WHITE)
            xmarkView.isDrawingCacheEnabled = true
            underlineView.isDrawingCacheEnabled = true
            val xmark = xmarkView.drawingCache
            val underline = underlineView.drawingCache
            componentCanvas.drawBitmap(xmark, xmarkView.left.toFloat(), xmarkView.y, null)
            componentCanvas.drawBitmap(underline, underlineView.left.toFloat(), underlineView.y, null)
            val offsetXmarkUnderline = Bitmap.createBitmap(
                drawComponent, 0, signaturePad.y.toInt(), this.width,
                signaturePad.height
            )
            canvas.drawBitmap(offsetXmarkUnderline, 0f, topMarginPixel.toFloat(), null)
        }
        val paint = Paint()
        // SRC_IN with black keeps each pixel's alpha and replaces its color. The strokes therefore
        // come out black whatever pen color, day or night, was used.
        paint.colorFilter = PorterDuffColorFilter(
            Color.BLACK,
            PorterDuff.Mode.SRC_IN
        )
        val transparentBitmap = signaturePad.transparentSignatureBitmap
        canvas.drawBitmap(transparentBitmap, topMarginPixel.toFloat(), topMarginPixel.toFloat(), paint)
        canvas.drawBitmap(
            watermarkViewBitmap, 0f,
            (signaturePad.height.toFloat() + topMarginPixel.toFloat() +
                topMarginPixel.toFloat()), null
        )
        canvas.drawBitmap(
            dateViewBitmap, 0f,
            (signaturePad.height + watermarkViewBitmap.height).toFloat() +
                topMarginPixel.toFloat() + topMarginPixel.toFloat(),
            null
        )
        return regularBitmap
    }

    fun getSignatureBitmapWithPen(trimBitmap: Boolean): Bitmap? {
        val workBitmap = signaturePad.getSignatureBitmapWithPen(trimBitmap) ?: return null

        // Make an editable bitmap
        val regularPaintBitmap = workBitmap.copy(workBitmap.config ?: Bitmap.Config.ARGB_8888, workBitmap.isMutable)
        val canvas = Canvas(regularPaintBitmap)
        val paint = Paint()

        paint.colorFilter = PorterDuffColorFilter(
            Color.BLACK,
            PorterDuff.Mode.SRC_IN
        )
        // Drawing the copy onto itself through the SRC_IN filter recolors every stroke pixel black
        // and leaves transparent pixels transparent.
        canvas.drawBitmap(regularPaintBitmap, 0f, 0f, paint)
        return regularPaintBitmap
    }

    /**
     * Caches the signature in both day and night pen colors so it can be restored later.
     */
    open fun saveSignatureState() {
        // Without a signature nothing is written, so any state cached earlier for this id stays in
        // the view model.
        if (!hasSignature()) {
            return
        }
        val cellViewModel = obtainViewModel()
        val nightColor = resources.getColor(penColorNightRes, null)
        val dayColor = resources.getColor(penColorRes, null)
        var regularBitmap: Bitmap? = null
        var transparentBitmap: Bitmap? = null
        var nightRegularBitmap: Bitmap? = null
        var nightTransparentBitmap: Bitmap? = null
        // The pad only holds bitmaps in the current mode's pen color. The other mode's pair is
        // built from them with the other pen color under SRC_IN, so both are cached.
        if (ScreenQueries.isNightMode(context)) {
            // Night mode: the current bitmaps are the night ones, derive the day versions
            nightTransparentBitmap = signaturePad.transparentSignatureBitmap
            nightRegularBitmap = signaturePad.getSignatureBitmapWithPen(true)

            // Paint bitmaps with daytime colors
            val colorDayModeFilter = PorterDuffColorFilter(dayColor, PorterDuff.Mode.SRC_IN)
            val dayPaint = Paint()
            dayPaint.colorFilter = colorDayModeFilter

            // Paint daymode transparentBitmap
            if (nightTransparentBitmap != null) {
                transparentBitmap = Bitmap.createBitmap(nightTransparentBitmap)
                val canvas = Canvas(transparentBitmap)
                canvas.drawBitmap(transparentBitmap, 0f, 0f, dayPaint)
            }

            // Paint daymode regularBitmap
            if (nightRegularBitmap != null) {
                regularBitmap = Bitmap.createBitmap(nightRegularBitmap)
                val canvas = Canvas(regularBitmap)
                canvas.drawBitmap(regularBitmap, 0f, 0f, dayPaint)
            }
        } else {
            // Day mode: the current bitmaps are the day ones, derive the night versions
            transparentBitmap = signaturePad.transparentSignatureBitmap
            regularBitmap = signaturePad.getSignatureBitmapWithPen(true)

            // Paint bitmaps with nighttime colors
            val colorNightModeFilter = PorterDuffColorFilter(nightColor, PorterDuff.Mode.SRC_IN)
            val nightPaint = Paint()
            nightPaint.colorFilter = colorNightModeFilter

            // Paint nightmode transparentBitmap
            if (transparentBitmap != null) {
                nightTransparentBitmap = Bitmap.createBitmap(transparentBitmap)
                val canvas = Canvas(nightTransparentBitmap)
                canvas.drawBitmap(nightTransparentBitmap, 0f, 0f, nightPaint)
            }

            // Paint nightmode regularBitmap
            if (regularBitmap != null) {
                nightRegularBitmap = Bitmap.createBitmap(regularBitmap)
                val canvas = Canvas(nightRegularBitmap)
                canvas.drawBitmap(nightRegularBitmap, 0f, 0f, nightPaint)
            }
        }
        val signatureState = SignatureState(
            transparentBitmap, nightTransparentBitmap, false,
            cancelButton.visibility == View.VISIBLE, regularBitmap,
            nightRegularBitmap, false, ScreenQueries.isPortrait(context)
        )
        // The store is keyed by view id, so cells sharing an id overwrite each other's cached
        // signature.
        cellViewModel.entries.put(id, signatureState)
    }

    private fun obtainViewModel(): FormCellViewModel {
        val activity = getActivity(context) as ViewModelStoreOwner
        return ViewModelProvider(activity).get(FormCellViewModel::class.java)
    }

    /**
     * Draws the cached signature of this cell back, if one exists and the cell has been laid out.
     */
    open fun restoreSignatureState() {
        val viewModel = obtainViewModel()
        val signatureState = viewModel.entries.get(id) as SignatureState?

        if (signatureState != null && signatureState.transparentBitmap != null && signatureState.regularBitmap != null && !signatureState.discarded && width > 0 && height > 0) {
            val activeMode = ScreenQueries.isRightToLeft()
            val isLandscape = ScreenQueries.isPortrait(context)
            // The trimmed day and night pair is placed at the x mark only when the stored
            // orientation flag differs and both night bitmaps exist. Otherwise the full-size day
            // and night pair is drawn with orientationChanged false.
            if (signatureState.landscape != isLandscape && signatureState.nightRegularBitmap != null && signatureState.nightTransparentBitmap != null) {
                // Restoration orientation mismatch implies its cached opposite set needs to be used
                drawSignatureFromCache(
                    signatureState.regularBitmap!!,
                    signatureState.nightRegularBitmap!!,
                    true,
                    activeMode
                )
            } else {
                // Same orientation for cache and current rotation, fetch normal cache instead
                drawSignatureFromCache(
                    signatureState.transparentBitmap!!,
                    signatureState.nightTransparentBitmap!!,
                    false,
                    activeMode
                )
            }
        }
    }

    fun setPenColor(@ColorInt color: Int) {
        signaturePad!!.setPenColor(color)
    }

    fun setPenColorFromResource(@ColorRes colorResource: Int) {
        signaturePad!!.setPenColorRes(colorResource)
    }

    fun setPenStrokeMinimumWidth(minimumWidth: Float) {
        signaturePad!!.setMinWidth(minimumWidth)
    }

    fun setPenStrokeMaximumWidth(maximumWidth: Float) {
        signaturePad!!.setMaxWidth(maximumWidth)
    }

    fun setPenVelocityFilterWeight(velocityFilterWeight: Float) {
        signaturePad!!.setVelocityFilterWeight(velocityFilterWeight)
    }

    /**
     * Define the number of lines the watermark view can have.
     *
     * @param lines
     * number of lines the watermark view can have.
     */
    fun setMaxLines(lines: Int) {
        watermarkView.maxLines = lines
    }

    /**
     * Define the watermark title.
     * @param title
     * the watermark title text.
     * @see SignatureCaptureFormCell.setCellValueChangeListener
     */
    fun setWatermarkTitle(title: String?) {
        watermarkView.text = title
        // The local shadows the field. Only the title is replaced, and the other fields keep their
        // current values.
        val signatureInfo = signatureInfo
        setSignatureInfo(
            PickerItem(
                watermarkTitle,
                signatureInfo.subtitle, signatureInfo.image, signatureInfo.path, signatureInfo.selected
            )
        )
    }

    /**
     * Define the text appearance of the watermark title and date.
     * @param resourceId
     */
    fun setWatermarkTextAppearance(resourceId: Int) {
        watermarkView.setTextAppearance(resourceId)
        dateView.setTextAppearance(resourceId)
    }

    /**
     * Define the watermark signature date. The date formatter object is set from a existent [DateFormat].
     * @param format
     * DateFormat instance.
     */
    fun setDateTimeFormatter(format: DateFormat?) {
        // A null format throws NullPointerException. The date is formatted once, at call time, so
        // the watermark shows when the formatter was set, not when signing happened.
        dateView.text = format!!.format(Date())
        val signatureInfo = signatureInfo
        setSignatureInfo(
            PickerItem(
                signatureInfo.title,
                dateText, signatureInfo.image, signatureInfo.path, signatureInfo.selected
            )
        )
    }

    /**
     * Define if the cell is editable
     *
     * @param isEditable
     * boolean value to define editable. If false, the signature will not be editable.
     */
    override fun setEditable(isEditable: Boolean) {
        isEnabled = isEditable
        signaturePad.isEnabled = isEditable
    }

    /**
     * Sets the key text.
     * @param key
     * text
     */
    override fun setKey(key: CharSequence?) {
        keyView.text = key
    }

    /**
     * @return key text if defined
     * @see .setKey
     */
    override fun getKey(): CharSequence = keyView.text

    /**
     * Hide or show key text view.
     * @param enabled
     */
    override fun setKeyEnabled(enabled: Boolean) {
        keyView.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        updateLayoutConstraints()
    }

    /**
     * Define the key text appearance text
     *
     * @param resourceId
     */
    override fun setKeyTextAppearance(resourceId: Int) {
        keyView.setTextAppearance(resourceId)
    }

    /**
     * Define the horizontal margin of the x sign and the underline
     *
     * @param marginInDp
     * value in dp
     */
    fun setHorizontalMargin(marginInDp: Int) {
        var marginInDp = marginInDp
        if (marginInDp < 0) {
            marginInDp = 0
        }
        // Example: 16 dp at density 2.75 is 44 px. Negative input is clamped to 0 first.
        val pixels = (marginInDp * resources.displayMetrics.density).toInt()
        val underlineParams = underlineView.layoutParams as ConstraintLayout.LayoutParams
        val xmarkParams = xmark.layoutParams as ConstraintLayout.LayoutParams
        // When the x mark is shown, the margin sits before the x mark instead of the underline.
        if (xmark.visibility == View.VISIBLE) {
            underlineParams.marginStart = 0
            xmarkParams.marginStart = pixels
        } else {
            underlineParams.marginStart = pixels
        }
        underlineParams.marginEnd = pixels
        xmark.layoutParams = xmarkParams
        underlineView.layoutParams = underlineParams
    }

    /**
     * Visibility of the underline shown on the bottom of the view
     *
     * @param enable
     */
    fun setUnderlineEnabled(enable: Boolean) {
        underlineView.visibility = if (enable) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Visibility of the x sign shown before the underline; the underline margins are
     * adjusted when the x sign is shown or hidden.
     */
    fun setXmarkEnabled(enable: Boolean) {
        // Before layout, xmark.width is 0, so during construction totalWidth is only the x mark's
        // end margin.
        val xmarkWidth = xmark.width.toFloat()
        val underlineParams = underlineView.layoutParams as ConstraintLayout.LayoutParams
        val xmarkParams = xmark.layoutParams as ConstraintLayout.LayoutParams
        val xmarkMargin = xmarkParams.marginEnd.toFloat()
        val underlineMargin = underlineParams.marginEnd.toFloat()
        val totalWidth = xmarkWidth + xmarkMargin
        // Hiding the x mark widens both underline margins by half of its footprint to keep the
        // underline centred. Example: x width 40, x end margin 8, underline end margin 16 gives
        // start = end = 16 + 48/2 = 40 px.
        if (xmark.visibility == View.VISIBLE && !enable) {
            xmarkParams.marginStart = 0
            underlineParams.marginStart = (totalWidth / 2 + underlineMargin).toInt()
            underlineParams.marginEnd = (totalWidth / 2 + underlineMargin).toInt()
        } else if (xmark.visibility != View.VISIBLE && enable) {
            xmarkParams.marginStart = (underlineMargin - totalWidth / 2).toInt()
            underlineParams.marginStart = 0
            underlineParams.marginEnd = (underlineMargin - totalWidth / 2).toInt()
        }
        xmark.layoutParams = xmarkParams
        underlineView.layoutParams = underlineParams
        // GONE, not INVISIBLE, so a hidden x mark frees its space for the underline.
        xmark.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Define the text appearance of the x sign shown before the underline.
     * @param resourceId
     */
    fun setXmarkTextAppearance(resourceId: Int) {
        xmark.setTextAppearance(resourceId)
        // The text is always reset to "X" after the appearance is applied.
        xmark.text = "X"
    }

    /**
     * Sets the underline height, given in dp and converted to pixels
     *
     * @param heightDp
     */
    fun setUnderlineHeight(heightDp: Int) {
        var heightDp = heightDp
        if (heightDp < 0) {
            heightDp = 0
        }
        // Example: 2 dp at density 3 is 6 px. Negative input is clamped to 0.
        val pixels = (heightDp * resources.displayMetrics.density).toInt()
        val underlineParams = underlineView.layoutParams as ConstraintLayout.LayoutParams
        underlineParams.height = pixels
        underlineView.layoutParams = underlineParams
    }

    /**
     * @param color
     */
    fun setUnderlineColor(@ColorInt color: Int) {
        underlineView.setBackgroundColor(color)
    }

    fun setUnderlineColorFromResource(@ColorRes colorResource: Int) {
        underlineView.setBackgroundColor(resources.getColor(colorResource, null))
    }

    fun setSignatureInfo(info: PickerItem) {
        // An equal value causes neither a store nor a callback. New PickerItem instances are
        // stored and passed, so the listener never receives the field itself.
        if (signatureInfo == info) {
            return
        }
        signatureInfo = PickerItem(
            info.title, info.subtitle, info.image, info.path,
            info.selected
        )
        cellValueChangeListener?.onValueChanged(
            PickerItem(
                info.title,
                info.subtitle, info.image, info.path, info.selected
            )
        )
    }

    override fun onSaveInstanceState(): Parcelable? {
        // The signature is cached before the framework state is saved, so it can be restored after
        // recreation.
        saveSignatureState()
        return super.onSaveInstanceState()
    }

    fun hasSignature(): Boolean {
        val isEmpty = signaturePad!!.isEmpty
        val isDrawn = signaturePad.isDrawn
        // This reduces to "not empty, or restored": the two bracketed clauses together equal
        // !isEmpty, so isDrawn never changes the result. Example: isEmpty=true and isDrawn=true
        // gives false unless the pad reports restored.
        return (!isEmpty || !isDrawn) && (!isEmpty && isDrawn || !isEmpty || isDrawn) || signaturePad.restored
    }

    /**
     * @return the signature stamped over a white background
     */
    val signatureBitmap: Bitmap?
        get() {
            // When the pad yields no pen bitmap, its own signatureBitmap is returned as is,
            // without the white background.
            val signature: Bitmap = getSignatureBitmapWithPen(false) ?: return signaturePad.signatureBitmap

            // Stamp the bitmap over a white background
            val regularBitmap = Bitmap.createBitmap(
                signature.width, signature.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(regularBitmap)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(signature, 0f, 0f, null)
            return regularBitmap
        }

    fun setOnClearListener(listener: View.OnClickListener?) {
        // Clear and save always use opposite footer slots, chosen by secondaryActions, so they
        // never share a button.
        if (!secondaryActions) {
            footer.setPrimaryActionClickListener(listener)
        } else {
            footer.setSecondaryActionClickListener(listener)
        }
    }

    open fun setOnCancelListener(listener: View.OnClickListener?) {
        cancelButton.setOnClickListener(listener)
    }

    override fun setId(id: Int) {
        super.setId(id)
        // Cached state is looked up by id, so every id change tries a restore. It has no effect
        // until the cell has a size.
        restoreSignatureState()
    }

    /**
     * Set the SignatureSaveListener for the writing finished callback.
     */
    fun setOnSignedListener(signatureSaveListener: SignatureSaveListener?) {
        signaturePad.setOnSignedListener(signatureSaveListener)
    }

    fun setClearButtonText(text: CharSequence?) {
        if (!secondaryActions) {
            footer.setPrimaryText(text)
        } else {
            // A null text becomes an empty string for the secondary action.
            footer.setSecondaryText(text ?: "")
        }
    }

    fun setCancelButtonText(text: CharSequence?) {
        cancelButton!!.text = text
    }

    open fun setCancelButtonEnabled(isEnabled: Boolean) {
        cancelButton!!.visibility = if (isEnabled) View.VISIBLE else View.INVISIBLE
        updateLayoutConstraints()
    }

    fun setSaveButtonText(text: CharSequence?) {
        if (secondaryActions) {
            footer.setPrimaryText(text)
        } else {
            footer.setSecondaryText(text ?: "")
        }
    }

    open fun setOnSaveListener(listener: View.OnClickListener?) {
        if (secondaryActions) {
            footer.setPrimaryActionClickListener(listener)
        } else {
            // A null listener is replaced by an empty one for the secondary action.
            footer.setSecondaryActionClickListener(listener ?: View.OnClickListener { })
        }
    }

    /**
     * Shows or hides the footer with the save and clear buttons.
     */
    open fun setFooterEnabled(enabled: Boolean) {
        if (enabled) {
            footer.visibility = View.VISIBLE
        } else {
            footer.visibility = View.INVISIBLE
        }
        updateLayoutConstraints()
    }

    fun setHeight(value: Int) {
        if (layoutParams != null) {
            // Does nothing before layout params exist. The height never drops below minimumHeight.
            layoutParams.height = Math.max(minimumHeight, ScreenQueries.dpToPx(value))
        }
    }

    val signatureAsSvg: String
        get() {
            // Any exception from the pad yields an empty string rather than propagating.
            var base64 = ""
            try {
                base64 = signaturePad.signatureSvg
            } catch (exception: Exception) {
                // An unavailable svg is reported as an empty string
            }
            return base64
        }

    /**
     * Set the signature bitmap.
     */
    fun setSignatureBitmap(bitmap: Bitmap?) {
        signaturePad.setSignatureBitmap(bitmap)
        val signatureInfo = signatureInfo
        setSignatureInfo(
            PickerItem(
                signatureInfo.title,
                signatureInfo.subtitle, bitmapMode!!.renderBitmap(this), signatureAsSvg, hasSignature()
            )
        )
    }

    fun setShouldAttachOrientationListener(shouldAttach: Boolean) {
        if (shouldAttach) {
            // One listener is created and reused. It is enabled only when orientation can be
            // detected, and dropped when detaching.
            if (orientationListener == null) {
                orientationListener = OrientationChangeListener(
                    this, context,
                    3
                )
            }
            if (orientationListener!!.canDetectOrientation()) {
                orientationListener!!.enable()
            }
        } else if (orientationListener != null) {
            orientationListener!!.disable()
            orientationListener = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (orientationListener?.canDetectOrientation() == true) {
            orientationListener!!.enable()
        }
    }

    override fun onDetachedFromWindow() {
        orientationListener?.disable()
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_STATE = 0

        private const val LOG_TAG = "com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell"

        /**
         * Fetch the current activity for the given context
         *
         * @param cont
         * Context for fetching current activity
         * @return Activity of context
         */
        @JvmStatic
        fun getActivity(cont: Context): Activity {
            var context = cont
            // Unwraps nested ContextWrappers until an Activity is found. If none is found, the
            // final cast throws ClassCastException.
            while (context !is Activity && context is ContextWrapper) {
                context = (context as ContextWrapper).baseContext
            }
            return context as Activity
        }
    }

    /**
     * Creates a signature capture controller from the xml.
     */
    init {
        minimumHeight = resources.getDimension(R.dimen.sap_fiori_signature_minimum_height).toInt()
        minimumWidth = resources.getDimension(R.dimen.sap_fiori_signature_minimum_width).toInt()
        signaturePad = SignatureOverlayView(context, attrs)
        // The pad's own state is not saved by the framework. The signature survives through the
        // view model cache written in onSaveInstanceState.
        signaturePad.isSaveEnabled = false
        View.inflate(context, R.layout.sapfiori_signature_capture_layout, this)
        // A generated id is needed because ConstraintSet connects views by id.
        signaturePad.id = View.generateViewId()
        // The pad is added at index 0, after inflation, so it is drawn beneath the inflated
        // watermark, date, x mark and key views.
        addView(signaturePad, 0)

        // Obtain custom widgets
        watermarkView = findViewById<TextView>(R.id.watermark)!!
        dateView = findViewById<TextView>(R.id.date)!!
        xmarkView = findViewById<TextView>(R.id.xmark)!!
        xmarkView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        underlineView = findViewById<View>(R.id.underline)!!
        keyView = findViewById<TextView>(R.id.key)!!
        footer = findViewById<PersistentFooter>(R.id.signature_capture_footer)!!
        footer.setElevation(resources.getDimension(R.dimen.sap_fiori_signature_footer_elevation))
        cancelButton = findViewById<AppCompatButton>(R.id.signature_capture_cancel_button)!!
        signaturePad.setOnSignedListener(SignatureSaveListener(this))
        signaturePad.isFocusable = true
        signaturePad.contentDescription = context.resources.getString(R.string.sap_fiori_signature_capture_label)
        // This must be assigned before setWatermarkTitle and setDateTimeFormatter run below,
        // because both read the current signatureInfo to rebuild it.
        signatureInfo = PickerItem("", "", null, "", false)

        // Load default attributes
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.SignatureCaptureFormCell, 0, 0
        )

        // Load bitmap type
        val mode = attributes.getInt(R.styleable.SignatureCaptureFormCell_fiori_bitmapMode, 3)
        // The attribute is an ordinal into BitmapMode, so reordering the enum changes what
        // existing XML selects. The default 3 is REGULAR_WITH_WATERMARK, and a value outside 0..4
        // throws ArrayIndexOutOfBoundsException.
        bitmapMode = BitmapMode.values()[mode]

        // Load editable property
        setEditable(attributes.getBoolean(R.styleable.SignatureCaptureFormCell_fiori_editable, true))

        // Load watermark title
        if (attributes.hasValue(R.styleable.SignatureCaptureFormCell_fiori_watermarkTitle)) {
            setWatermarkTitle(attributes.getString(R.styleable.SignatureCaptureFormCell_fiori_watermarkTitle))
        }

        // Load date format
        if (attributes.hasValue(R.styleable.SignatureCaptureFormCell_fiori_dateTimeFormat)) {
            val pattern = attributes.getString(R.styleable.SignatureCaptureFormCell_fiori_dateTimeFormat)
            // Uses the default locale. An invalid pattern throws IllegalArgumentException.
            setDateTimeFormatter(SimpleDateFormat(pattern))
        } else {
            setDateTimeFormatter(DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()))
        }

        // Load watermark text appearance
        setWatermarkTextAppearance(
            attributes.getResourceId(R.styleable.SignatureCaptureFormCell_fiori_watermarkTextAppearance,
                R.style.Sap_Fiori_Signature_Capture_Watermark_TextAppearance
            )
        )

        // Load watermark max lines
        setMaxLines(attributes.getResourceId(R.styleable.SignatureCaptureFormCell_fiori_maxLines, 5))

        // Load the pen colors for day and night mode
        penColorRes = attributes.getResourceId(R.styleable.SignatureCaptureFormCell_fiori_penColor,
            R.color.sapUiChart9
        )
        penColorNightRes = attributes.getResourceId(R.styleable.SignatureCaptureFormCell_fiori_penColorNight,
            R.color.sapUiChart9inv
        )

        // Use correct pen color depending on the mode
        setPenColorFromResource(
            if (ScreenQueries.isNightMode(context)) penColorNightRes else penColorRes
        )
        // The attribute is read in pixels and converted to dp here, because setHorizontalMargin
        // converts dp back to pixels. Example: 44 px at density 2.75 is 16 dp.
        setHorizontalMargin(
            Math.round(
                attributes.getDimension(R.styleable.SignatureCaptureFormCell_fiori_horizontalMargin,
                    ScreenQueries.sideMargin(context).toFloat()
                ).toInt() / Resources.getSystem().displayMetrics.density
            )
        )

        // Load the underline height and color attribute
        setUnderlineHeight(
            attributes.getResourceId(R.styleable.SignatureCaptureFormCell_fiori_underlineHeight,
                Math.round(
                    resources
                        .getDimension(R.dimen.sap_fiori_signature_underline_height).toInt()
                        / Resources.getSystem().displayMetrics.density
                )
            )
        )
        setUnderlineColor(
            attributes.getColor(R.styleable.SignatureCaptureFormCell_fiori_underlineColor,
                MaterialColors.getColor(
                    context, R.attr.colorPrimary, resources.getColor(
                        R.color.sapSignature, null
                    )
                )
            )
        )
        setUnderlineEnabled(attributes.getBoolean(R.styleable.SignatureCaptureFormCell_fiori_underlineEnabled, true))

        // Load the xmark textappearance and xmark visibility
        setXmarkTextAppearance(
            attributes.getResourceId(R.styleable.SignatureCaptureFormCell_fiori_xmarkTextAppearance,
                R.style.Sap_Fiori_Signature_Capture_Xmark_TextAppearance
            )
        )
        // This runs after setHorizontalMargin, so it shifts the margins that call just set.
        setXmarkEnabled(attributes.getBoolean(R.styleable.SignatureCaptureFormCell_fiori_xmarkEnabled, true))

        // Load a boolean for enabling of an orientation listener
        setShouldAttachOrientationListener(attributes.getBoolean(R.styleable.SignatureCaptureFormCell_attachOrientationListener, false))
        // setFooterEnabled, setKeyEnabled and setCancelButtonEnabled each rebuild the constraints.
        // The last call leaves them matching all three settings.
        setFooterEnabled(attributes.getBoolean(R.styleable.SignatureCaptureFormCell_fiori_footerEnabled, false))

        // Load the save button text attribute
        if (attributes.hasValue(R.styleable.SignatureCaptureFormCell_fiori_saveButtonText)) {
            setSaveButtonText(attributes.getString(R.styleable.SignatureCaptureFormCell_fiori_saveButtonText))
        } else {
            setSaveButtonText(resources.getString(R.string.sap_fiori_signature_save_button))
        }

        // Load the clear button text attribute
        if (attributes.hasValue(R.styleable.SignatureCaptureFormCell_fiori_clearButtonText)) {
            setClearButtonText(attributes.getString(R.styleable.SignatureCaptureFormCell_fiori_clearButtonText))
        } else {
            setClearButtonText(resources.getString(R.string.sap_fiori_signature_clear_button))
        }

        // Load the key attributes
        setKeyEnabled(attributes.getBoolean(R.styleable.SignatureCaptureFormCell_fiori_labelDisplayed, false))
        setKeyTextAppearance(
            attributes.getResourceId(R.styleable.SignatureCaptureFormCell_fiori_labelTextAppearance,
                R.style.Sap_Fiori_Signature_Capture_TextAppearance
            )
        )

        // Load the key
        if (attributes.hasValue(R.styleable.SignatureCaptureFormCell_fiori_label)) {
            setKey(attributes.getString(R.styleable.SignatureCaptureFormCell_fiori_label))
        } else {
            setKey(resources.getString(R.string.sap_fiori_signature_key_text))
        }

        // Load the cancel button text
        if (attributes.hasValue(R.styleable.SignatureCaptureFormCell_fiori_cancelButtonText)) {
            setCancelButtonText(attributes.getString(R.styleable.SignatureCaptureFormCell_fiori_cancelButtonText))
        } else {
            setCancelButtonText(resources.getString(R.string.sap_fiori_signature_cancel_button))
        }

        // Load the cancel button enabled property
        setCancelButtonEnabled(attributes.getBoolean(R.styleable.SignatureCaptureFormCell_fiori_cancelButtonEnabled, false))
        setRestorationOffsetX(attributes.getFloat(R.styleable.SignatureCaptureFormCell_fiori_restorationOffsetX, 0f))
        setRestorationOffsetY(
            attributes.getFloat(R.styleable.SignatureCaptureFormCell_fiori_restorationOffsetY, resources.getDimension(
                    R.dimen.sap_fiori_signature_padding_botoom_restored_signature
                )
            )
        )

        // Recycle the attributes
        attributes.recycle()
        viewTreeObserver.addOnGlobalLayoutListener(
            LayoutListener(
                1,
                this
            )
        )
    }
}
