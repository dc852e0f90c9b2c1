/*
 * Builds a search bar from a Fiori search view and three icon buttons inside a rounded, elevated
 * button container. Construction reads optional XML attributes (hint, icon visibility, corner
 * radius, padding), forces the search view open and editable, and gives each button a
 * SearchBarClickListener. Typed text goes to suggestionListener and submitted text goes to
 * queryListener. Both handlers are read on each event, so they can be assigned after construction.
 * Showing the barcode and menu icons needs both the showIcons attribute and a
 * setIconsVisible(true) call.
 */
package com.sap.ariba.ibx.ui.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import binding.SearchBarBinding
import com.google.android.gms.internal.mlkit_vision_barcode.c5
import androidx.viewbinding.ViewBindings
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.StyleableIds
import com.sap.ariba.ibx.ui.search.SearchInputHandler
import com.sap.cloud.mobile.fiori.search.FioriSearchView
import androidx.appcompat.widget.SearchView

class AribaSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0, 0) {

    // Inflates the layout, looks up every required child view and attaches the root
    val binding: SearchBarBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_bar, this, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val menu = ViewBindings.findChildViewById(view, R.id.searchBarNavigateBack) as ImageView? ?: missingView(R.id.searchBarNavigateBack)
        val barcode = ViewBindings.findChildViewById(view, R.id.searchBarCamera) as ImageView? ?: missingView(R.id.searchBarCamera)
        val back = ViewBindings.findChildViewById(view, R.id.searchBarVoice) as ImageView? ?: missingView(R.id.searchBarVoice)
        val buttonContainer = ViewBindings.findChildViewById(view, R.id.searchBarButtonContainer) as LinearLayout? ?: missingView(R.id.searchBarButtonContainer)
        // The frame is looked up only so that a missing id fails early; the result is not kept.
        ViewBindings.findChildViewById(view, R.id.searchBarFrame) as FrameLayout? ?: missingView(R.id.searchBarFrame)
        val searchView = ViewBindings.findChildViewById(view, R.id.searchBarSearchView) as FioriSearchView? ?: missingView(R.id.searchBarSearchView)
        val searchBarBinding = SearchBarBinding(view as LinearLayout, menu, barcode, back, buttonContainer, searchView)
        // The view is attached only after every lookup has succeeded, so a missing id throws
        // before anything is added.
        addView(view)
        searchBarBinding
    }

    /**
     * With no attributes at all, these defaults stay in force: icons allowed, square corners and
     * zero margins.
     */
    private var showIcons = true
    private var cornerRadius = 0f
    private var padding = 0
    var onBackClicked: () -> Unit = { }
    var queryListener: SearchInputHandler? = null
    var suggestionListener: SearchInputHandler? = null

    init {
        var hint: String? = null
        if (attrs != null) {
            val styledAttrs = context.obtainStyledAttributes(attrs, StyleableIds.styleableIdsSecond)
            hint = styledAttrs.getString(4) // applied hint for search
            showIcons = styledAttrs.getBoolean(1, true) // applied visibility for action icons
            // When attributes exist but the radius is absent, it falls back to the
            // searchbar_intial_corner_radius dimension rather than to zero.
            cornerRadius = styledAttrs.getDimension(0, resources.getDimension(R.dimen.searchbar_intial_corner_radius))
            // The raw pixel dimension is divided by screen density and rounded. For example, 24px
            // at density 3.0 gives 8, and setMargins later passes this number through c5.a.
            padding = Math.round(styledAttrs.getDimension(2, 0f) / resources.displayMetrics.density)

            styledAttrs.recycle()
        }

        val searchView = binding.searchView
        val barcode = binding.barcode
        val backButton = binding.back
        val menu = binding.menu
        val buttonContainer = binding.buttonContainer

        // Setting up searchbar properties
        searchView.apply {
            isIconifiedByDefault = true
            if (hint != null) queryHint = hint
            clearFocus()
            // Runs after the attributes are read, so its setIconsVisible(true) call already sees
            // the XML value of showIcons.
            configureSearchView()
        }

        // Each button gets its own SearchBarClickListener, told apart by the index 0, 1 or 2.
        backButton.setOnClickListener(SearchBarClickListener(this, 0))
        barcode.setOnClickListener(SearchBarClickListener(this, 1))
        menu.setOnClickListener(SearchBarClickListener(this, 2))

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                queryListener?.onInputDetected(query)
                // Returning false lets the SearchView still run its default submit action after
                // the handler has been told.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Each change asks for the suggestions of the typed text.
                suggestionListener?.requestSuggestions(newText)
                return false
            }
        })

        // Gaining focus expands the view; losing focus leaves it as it is.
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            if (hasFocus) (v as FioriSearchView).isIconified = false
        }

        // This runs after configureSearchView zeroed the container margins, so the padding value
        // is what stays.
        setMargins(buttonContainer, padding, padding, padding, padding)

        // The elevation is copied once here, so later changes to this view's elevation reach
        // neither the container nor its drawable.
        buttonContainer.elevation = elevation
        // Style the button container
        val materialShapeDrawable =
            MaterialShapeDrawable.createWithElevationOverlay(context, elevation).apply {
                val cornerTreatment = RoundedCornerTreatment()
                shapeAppearanceModel =
                    ShapeAppearanceModel.builder()
                        .setTopLeftCornerSize(cornerRadius)
                        .setTopRightCornerSize(cornerRadius)
                        .setBottomLeftCornerSize(cornerRadius)
                        .setBottomRightCornerSize(cornerRadius)
                        .setTopLeftCorner(cornerTreatment)
                        .setTopRightCorner(cornerTreatment)
                        .setBottomLeftCorner(cornerTreatment)
                        .setBottomRightCorner(cornerTreatment)
                        .build()
            }
        buttonContainer.background = materialShapeDrawable
    }

    /**
     * Puts the search view in its expanded, non-iconified state and removes the close button's
     * image. It also lets the view take all the width its siblings leave over, then shows or hides
     * the icons through setIconsVisible.
     */
    private fun FioriSearchView.configureSearchView() {
        binding.back.visibility = VISIBLE

        isActivated = true
        isIconified = false
        isIconifiedByDefault = false

        val closeButton =
            this.findViewById<ImageView>(R.id.search_close_btn)?.apply {
                // The close button stays in the layout but shows no image; if findViewById returns
                // null, nothing is changed.
                setImageDrawable(null)
            }
        onActionViewExpanded()

        setPadding(c5.a(32), 0, c5.a(8), 0)
        // The cast requires the search view's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        val layoutParams = layoutParams as LinearLayout.LayoutParams
        // The width comes out as 0, so the weight of 1 alone decides how much space the view
        // takes.
        layoutParams.width = (0 / Resources.getSystem().displayMetrics.density).toInt()
        layoutParams.weight = 1f // To make it as flexible item
        this.layoutParams = layoutParams
        maxWidth = Int.MAX_VALUE

        setMargins(binding.buttonContainer, 0, 0, 0, 0)
        setIconsVisible(true)
    }

    fun setIconsVisible(isVisible: Boolean) {
        // Both conditions must hold, so with showIcons false from XML the barcode and menu views
        // stay gone whatever the caller passes.
        if (showIcons && isVisible) {
            binding.barcode.visibility = VISIBLE
            binding.menu.visibility = VISIBLE
            return
        }

        binding.barcode.visibility = GONE
        binding.menu.visibility = GONE
    }

    fun setOnBackClickedListener(onBackClicked: () -> Unit) {
        this.onBackClicked = onBackClicked
    }

    fun setQuery(query: String) {
        // Passing false fills in the text without submitting it, so queryListener is not called.
        binding.searchView.setQuery(query, false)
    }

    companion object {
        private fun setMargins(
            container: LinearLayout,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
        ) {
            // The container's parent must be a FrameLayout, or this cast throws
            // ClassCastException.
            val params = container.layoutParams as FrameLayout.LayoutParams
            params.leftMargin = c5.a(left)
            params.topMargin = c5.a(top)
            params.rightMargin = c5.a(right)
            params.bottomMargin = c5.a(bottom)
            container.layoutParams = params
        }
    }
}

/** The search view's expand-by-default flag (the library spells its getter `isIconfiedByDefault`). */
private var SearchView.isIconifiedByDefault: Boolean
    get() = isIconfiedByDefault
    set(value) = setIconifiedByDefault(value)
