/*
 * Maps a flat RecyclerView position onto the sections and rows of a FilterDialogFragment, which it
 * reaches by casting this adapter to FilterDialogCallback, so only subclasses that are
 * FilterDialogCallback instances with a set filterDialog work; any other cast throws
 * ClassCastException. getItemCount sums the per-section counts, and findSectionForPosition plus a
 * subtraction turn a position into a section and row. getItemViewType uses the ordinal of the cell
 * type at that section and row as the view type. onCreateViewHolder looks that type up in
 * cellFactories to build the matching cell view. onBindViewHolder hands the created view back to
 * filterDialog to be filled.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import accessibility.LabelAccessibilityDelegate;
import listeners.ViewClickListener;
import androidx.core.view.ViewCompat;
import app.styles.StyleableIds;
import sizing.ResponsiveDimension;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell;

import java.util.ArrayList;

/**
 * Base class for Adapter used to create a {@link androidx.recyclerview.widget.RecyclerView} with FormCell content.
 */
public abstract class FormCellAdapter extends RecyclerView.Adapter<FormCellViewHolder> {

    /**
     * Filled once by the constructor and read only by onCreateViewHolder; a view type with no
     * entry here makes onCreateViewHolder throw UnsupportedOperationException.
     */
    public final SparseArray<Factory> cellFactories = new SparseArray<>();

    /** Picks the kind of cell that onCreateViewHolder builds for a view type. */
    public static final class Factory {
        /**
         * Selects a branch of the switch in onCreateViewHolder; values 0 to 17 have their own
         * case, and any other value, 18 here, falls to the default TextFormCell.
         */
        public final int kind;

        /**
         * Several view types may share a kind; kinds 0 and 17 both build a MultiLineFormCell.
         */
        public Factory(int kind) {
            this.kind = kind;
        }
    }

    /**
     * Registers 19 view types, so each type returned by getItemViewType maps to one cell class.
     * For example, view type 4 maps to kind 14, which builds a TextFormCell2 whose getCellType
     * also returns 4, while view type 8 maps to kind 18 and so to the default TextFormCell.
     */
    public FormCellAdapter() {
        // view type -> factory kind; view type 4 is used for positions outside all sections
        cellFactories.put(0, new Factory(10));
        cellFactories.put(1, new Factory(11));
        cellFactories.put(2, new Factory(12));
        cellFactories.put(3, new Factory(13));
        cellFactories.put(4, new Factory(14));
        cellFactories.put(5, new Factory(15));
        cellFactories.put(6, new Factory(16));
        cellFactories.put(7, new Factory(17));
        cellFactories.put(8, new Factory(18));
        // From view type 9 on the kinds no longer follow the view type plus ten; view type 9 maps
        // to kind 0.
        cellFactories.put(9, new Factory(0));
        cellFactories.put(10, new Factory(1));
        // Entries are keyed by view type, so insertion order does not matter; 14 is registered
        // before 11 and still maps to kind 2, the header cell.
        cellFactories.put(14, new Factory(2));
        cellFactories.put(11, new Factory(3));
        cellFactories.put(12, new Factory(4));
        cellFactories.put(15, new Factory(5));
        cellFactories.put(16, new Factory(6));
        cellFactories.put(17, new Factory(7));
        cellFactories.put(18, new Factory(8));
        cellFactories.put(19, new Factory(9));
    }

    /**
     * Find section index for specified position in flattened-out list of all FormCells in whole RecyclerView.
     * @param position the flattened FormCell index.
     * @return index of section the cell belongs to, or -1 if there is none.
     */
    public final int findSectionForPosition(int position) {
        // Starts at -1 so that after adding a section's count, id is the flat index of that
        // section's last item. With counts 3 and 2, id becomes 2 and then 4, so positions 0 to 2
        // give section 0 and positions 3 and 4 give section 1.
        int id = -1;
        for (int section = 0; section < ((FilterDialogCallback)this).filterDialog.getNumberOfSections(); ++section) {
            id += ((FilterDialogCallback)this).filterDialog.getCountOfItemsInSection(section);
            // An empty section adds nothing to id, so it can never be returned unless the position
            // was already within an earlier section's range.
            if (position <= id) {
                return section;
            } else {
                ((FilterDialogCallback)this).filterDialog.getNumberOfSections();
            }
        }
        // Reached when position is past the last item of every section, e.g. position 5 with
        // counts 3 and 2, or when there are no sections.
        return -1;
    }

    /**
     * Get item count.
     * @return number of items in the RecyclerView.
     */
    @Override
    public final int getItemCount() {
        // filterDialog and its section count are read once here, whereas findSectionForPosition
        // asks for the number of sections on every loop pass.
        FilterDialogFragment filterDialog = ((FilterDialogCallback)this).filterDialog;
        int numberOfSections = filterDialog.getNumberOfSections();
        int count = 0;
        for (int section = 0; section < numberOfSections; ++section) {
            // Gives zero when there are no sections, so RecyclerView then asks for no view types
            // or bindings.
            count += filterDialog.getCountOfItemsInSection(section);
        }
        return count;
    }

    /**
     * Override method called by RecyclerView to get item view type. This implementation returns the ordinal of the
     * cell type at the position, or 4 for a position outside all sections.
     * @param position index for which an item view type is requested.
     * @return view type.
     */
    @Override
    public final int getItemViewType(int position) {
        // Scans sections from the start each time, so the cost of one call grows with the number
        // of sections.
        int section = findSectionForPosition(position);
        if (section < 0) {
            return 4;
        }
        int row;
        if (section < 0) {
            row = section;
        } else {
            // Sums the counts of all sections before the found one to get the flat index of its
            // first item.
            int preceding = 0;
            for (int previousSection = 0; previousSection < section; previousSection++) {
                preceding += ((FilterDialogCallback)this).filterDialog.getCountOfItemsInSection(previousSection);
            }
            // With counts 3 and 2, position 4 lies in section 1, preceding is 3, so row is 1.
            row = position - preceding;
        }
        FilterDialogFragment filterDialog = ((FilterDialogCallback)this).filterDialog;
        filterDialog.getCountOfItemsInSection(section);
        // The enum ordinal of the cell type becomes the view type, so the ordinals must stay in
        // line with the keys registered in cellFactories.
        return filterDialog.getCellTypeInSectionAtRow(section, row).ordinal();
    }

    /**
     * Override method called by RecyclerView to bind a data item to view holder.
     * @param viewHolder view holder to bind the data to.
     * @param position item position for data binding.
     */
    @Override
    public final void onBindViewHolder(@NonNull FormCellViewHolder viewHolder, int position) {
        // View type 4 stands both for positions outside all sections and for any cell whose type
        // has ordinal 4, so neither kind of position is filled here.
        if (getItemViewType(position) != 4) {
            int section = findSectionForPosition(position);
            int row;
            if (section < 0) {
                row = section;
            } else {
                int preceding = 0;
                for (int previousSection = 0; previousSection < section; previousSection++) {
                    preceding += ((FilterDialogCallback)this).filterDialog.getCountOfItemsInSection(previousSection);
                }
                // Same section and row arithmetic as getItemViewType; the two must agree so the
                // view built for a type is filled with the matching cell.
                row = position - preceding;
            }
            FilterDialogFragment filterDialog = ((FilterDialogCallback)this).filterDialog;
            filterDialog.getCountOfItemsInSection(section);
            // The item view is cast to FormCell, so every cell that onCreateViewHolder builds for
            // a filled position must implement FormCell or this throws ClassCastException.
            filterDialog.fillCellAtPosition(section, row, (FormCell)viewHolder.itemView);
            return;
        }
        // gap cells have no content to fill
        findSectionForPosition(position + 1);
    }

    /**
     * Override method called by RecyclerView to create a view holder for particular view type.
     * Uses the cellFactories map to pick the kind of cell to create for a view type.
     * @param parent that the view holder will be added to
     * @param viewType key of the cell factory
     * @return new view holder
     */
    @NonNull
    @Override
    public final FormCellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the ordinal produced by getItemViewType, or 4 for a position outside all
        // sections.
        Factory cellFactory = cellFactories.get(viewType);
        if (cellFactory == null) {
            throw new UnsupportedOperationException("Unidentified view type: " + viewType);
        }
        View newView;
        // Most kinds only construct their cell; kinds 1, 2, 4, 15 and 16 also set up fields,
        // listeners or styled attributes here before the view is used.
        switch (cellFactory.kind) {
            case 0: {
                Context context = parent.getContext();
                newView = new MultiLineFormCell(context);
                break;
            }
            case 1: {
                Context context = parent.getContext();
                DateTimeCell dateTimeCell = new DateTimeCell(context);
                newView = dateTimeCell;
                newView.setOnClickListener(new ViewClickListener(2, newView));
                // The tablet check uses the new view's context, which is the parent's context
                // passed to the constructor.
                dateTimeCell.deviceLayout = ScreenQueries.isTablet(newView.getContext());
                // A null AttributeSet with zero default style and resource means the values come
                // only from the context's theme; false is used when it sets none.
                TypedArray typedArray = context.obtainStyledAttributes(null, com.sap.cloud.mobile.fiori.R.styleable.DateTimeFormCell, 0, 0);
                dateTimeCell.setShouldAttachOrientationListener(typedArray.getBoolean(0, false));
                // The TypedArray is recycled once its value has been read and must not be touched
                // afterwards.
                typedArray.recycle();
                break;
            }
            case 2: {
                Context context = parent.getContext();
                // The header's caption view is built in code rather than inflated, with vertical
                // margins from dimension resources and side margins from the screen-size helpers.
                HeaderFormCell headerCell = new HeaderFormCell(context, null, 0, 0);
                newView = headerCell;
                AppCompatTextView textView = new AppCompatTextView(context, null);
                headerCell.textView = textView;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                params.topMargin = (int) newView.getResources().getDimension(com.sap.cloud.mobile.fiori.R.dimen.fiori_header_cell_vertical_margin);
                params.bottomMargin = (int) newView.getResources().getDimension(com.sap.cloud.mobile.fiori.R.dimen.fiori_header_cell_vertical_margin);
                params.leftMargin = ScreenQueries.sideMargin(context);
                params.rightMargin = new ResponsiveDimension(context).forWidth(context);
                textView.setLayoutParams(params);
                textView.setMinimumHeight((int) newView.getResources().getDimension(com.sap.cloud.mobile.fiori.R.dimen.fiori_header_cell_min_height));
                textView.setTextAppearance(com.sap.cloud.mobile.fiori.R.style.FioriTextAppearance_Caption_Label);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                headerCell.addView(textView);
                // Set only after the caption has been added, so the flag is true only once the
                // cell holds its text view.
                headerCell.initialized = true;
                break;
            }
            case 3: {
                Context context = parent.getContext();
                newView = new SimplePropertyFormCell(context, null);
                break;
            }
            case 4: {
                Context context = parent.getContext();
                ChipCell choiceCell = new ChipCell(context, null);
                newView = choiceCell;
                // Defaults set before reading attributes: value and previousValue -1, editable and
                // singleLine true, required false; any attribute found in the loop below overrides
                // them.
                choiceCell.value = -1;
                choiceCell.editable = true;
                choiceCell.singleLine = true;
                choiceCell.required = false;
                choiceCell.previousValue = -1;
                choiceCell.chipLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                choiceCell.optionsInitialized = false;
                choiceCell.errorEnabled = false;
                choiceCell.setLabelEnabled(true);
                choiceCell.setClickable(false);
                choiceCell.setFocusable(false);
                TypedArray typedArray = context.obtainStyledAttributes(null, com.sap.cloud.mobile.fiori.R.styleable.ChoiceFormCell, 0, 0);
                int indexCount = typedArray.getIndexCount();
                // Only attributes the theme actually supplies are visited, so a missing attribute
                // keeps the default set above.
                for (int attributeNumber = 0; attributeNumber < indexCount; attributeNumber++) {
                    int index = typedArray.getIndex(attributeNumber);
                    if (index == 4) {
                        choiceCell.setKey(typedArray.getString(4));
                    } else if (index == 0) {
                        int resourceId = typedArray.getResourceId(0, 0);
                        // The value options array is mandatory once its attribute is present: a
                        // zero resource id aborts creation of the cell with
                        // IllegalArgumentException.
                        if (resourceId == 0) {
                            throw new IllegalArgumentException("ChoiceFormCell: error - value options list is not specified");
                        }
                        choiceCell.valueOptions = typedArray.getResources().getStringArray(resourceId);
                    } else if (index == 9) {
                        choiceCell.value = typedArray.getInteger(9, -1);
                    } else if (index == 8) {
                        choiceCell.singleLine = typedArray.getBoolean(8, true);
                    } else if (index == 7) {
                        choiceCell.required = typedArray.getBoolean(7, false);
                    } else if (index == 3) {
                        choiceCell.editable = typedArray.getBoolean(3, true);
                    } else if (index == 1) {
                        choiceCell.errorEnabled = typedArray.getBoolean(1, false);
                    }
                }
                // These three attributes are read outside the loop with defaults, so the key text
                // appearance falls back to the caption label style and the key label is enabled
                // unless the theme says otherwise.
                choiceCell.setKeyTextAppearance(typedArray.getResourceId(6, com.sap.cloud.mobile.fiori.R.style.FioriTextAppearance_Caption_Label));
                choiceCell.setKeyEnabled(typedArray.getBoolean(5, true));
                choiceCell.setKey(typedArray.getString(4));
                typedArray.recycle();
                // The layout is inflated into the cell after the fields are set, and the stored
                // singleLine, key, value and options are then passed through their setters, which
                // run on a cell that already holds the inflated layout.
                View.inflate(newView.getContext(), com.sap.cloud.mobile.fiori.R.layout.fiori_chip_cell, choiceCell);
                choiceCell.setSingleLine(choiceCell.singleLine);
                choiceCell.setKey(choiceCell.key);
                choiceCell.setValue(choiceCell.value);
                choiceCell.setValueOptions(choiceCell.valueOptions);
                TextView keyLabel = choiceCell.getKeyLabel();
                if (keyLabel != null) {
                    // The accessibility delegate is attached only when getKeyLabel returns a
                    // label; a null label is skipped.
                    ViewCompat.setAccessibilityDelegate(keyLabel, new LabelAccessibilityDelegate(5));
                }
                choiceCell.initView();
                break;
            }
            case 5: {
                Context context = parent.getContext();
                newView = new GenericListPickerFormCell<>(context, null);
                break;
            }
            case 6: {
                Context context = parent.getContext();
                newView = new SignatureCaptureFormCell(context, null);
                break;
            }
            case 7: {
                Context context = parent.getContext();
                newView = new ButtonCell(context, null);
                break;
            }
            case 8: {
                Context context = parent.getContext();
                newView = new DurationFormCell(context);
                break;
            }
            case 9: {
                Context context = parent.getContext();
                newView = new SignatureFormCell(context, null, 0);
                break;
            }
            case 10: {
                Context context = parent.getContext();
                newView = new SwitchFormCell(context, null);
                break;
            }
            case 11: {
                Context context = parent.getContext();
                newView = new FilterChipFormCell(context);
                break;
            }
            case 12: {
                Context context = parent.getContext();
                newView = new FilterFormCell(context, null);
                break;
            }
            case 13: {
                Context context = parent.getContext();
                newView = new CheckableListCell(context);
                break;
            }
            case 14: {
                Context context = parent.getContext();
                newView = new TextFormCell2(context);
                break;
            }
            case 15: {
                Context context = parent.getContext();
                ListPickerFormCell listPickerCell = new ListPickerFormCell(context, null);
                newView = listPickerCell;
                // Defaults for the list picker: multi-select and search on, not required, and the
                // empty and selected-count texts taken from string resources.
                listPickerCell.multiSelect = true;
                listPickerCell.searchable = true;
                listPickerCell.required = false;
                listPickerCell.emptyValueText = newView.getResources().getString(com.sap.cloud.mobile.fiori.R.string.mcsfiori_listpicker_all_items);
                listPickerCell.selectedCountText = newView.getResources().getString(com.sap.cloud.mobile.fiori.R.string.mcsfiori_listpicker_selected);
                Context gestureContext = newView.getContext();
                TapGestureListener gestureListener = new TapGestureListener(3);
                listPickerCell.gestureDetector = new GestureDetector(gestureContext, gestureListener);
                listPickerCell.setLabelEnabled(true);
                View.inflate(newView.getContext(), com.sap.cloud.mobile.fiori.R.layout.fiori_list_picker_form_cell, listPickerCell);
                // Looked up after inflation, since the display value view exists only once the
                // layout has been inflated into the cell.
                listPickerCell.displayValueView = (TextView) newView.findViewById(com.sap.cloud.mobile.fiori.R.id.fiori_list_picker_display_value);
                newView.setOnClickListener(new ViewClickListener(7, newView));
                listPickerCell.setClickable(true);
                TypedArray typedArray = context.obtainStyledAttributes(null, com.sap.cloud.mobile.fiori.R.styleable.ListPickerFormCell, 0, 0);
                int indexCount = typedArray.getIndexCount();
                for (int attributeNumber = 0; attributeNumber < indexCount; attributeNumber++) {
                    int index = typedArray.getIndex(attributeNumber);
                    if (index == 18) {
                        listPickerCell.setKey(typedArray.getString(18));
                    } else if (index == 26) {
                        int resourceId = typedArray.getResourceId(26, 0);
                        if (resourceId == 0) {
                            // A present value attribute must name an integer array resource; a
                            // zero id aborts creation with IllegalArgumentException.
                            throw new IllegalArgumentException("ListPickerFormCell: error - XMl attribute value does not correspond to integer array list");
                        }
                        // The int array is boxed into an ArrayList of Integer before being passed
                        // to setValue; for instance an array 1, 3 becomes the list [1, 3].
                        int[] intArray = typedArray.getResources().getIntArray(resourceId);
                        ArrayList<Integer> list = new ArrayList<>();
                        for (int item : intArray) {
                            list.add(Integer.valueOf(item));
                        }
                        listPickerCell.setValue(list);
                    } else if (index == 7) {
                        listPickerCell.setDisplayValue(typedArray.getString(7));
                    } else if (index == 1) {
                        listPickerCell.setActivityTitle(typedArray.getString(1));
                    } else if (index == 16) {
                        listPickerCell.setEditable(typedArray.getBoolean(16, true));
                    } else if (index == 24) {
                        listPickerCell.setShowSelected(typedArray.getBoolean(24, true));
                    } else if (index == 9) {
                        listPickerCell.setDisplayValueTextAppearance(typedArray.getResourceId(9, 2132083556));
                    } else if (index == 21) {
                        listPickerCell.setSelectIconDrawable(typedArray.getResourceId(21, 0));
                    } else if (index == 4) {
                        listPickerCell.required = typedArray.getBoolean(4, false);
                    }
                }
                // Recycled before initView, so nothing after this line reads from the TypedArray.
                typedArray.recycle();
                listPickerCell.initView();
                // The touch listener is attached last, after initView, replacing any touch
                // listener set earlier on the view.
                newView.setOnTouchListener(new ViewTouchListener(1, newView));
                break;
            }
            case 16: {
                // The attachment cell is built from the Activity found from the parent's context
                // rather than from the context itself.
                Activity activity = ScreenQueries.findActivity(parent.getContext());
                if (activity == null) {
                    // Creation fails with IllegalArgumentException when no Activity can be found
                    // from the parent's context.
                    throw new IllegalArgumentException("Attachment formcell needs to associated with Activity");
                }
                newView = new AttachmentFormCell(activity, null);
                break;
            }
            case 17: {
                Context context = parent.getContext();
                newView = new MultiLineFormCell(context);
                break;
            }
            // Reached for kind 18 and any other kind without its own case.
            default: {
                Context context = parent.getContext();
                newView = new TextFormCell(context, null, 0, 0);
                break;
            }
        }
        // The holder wraps the new view; all later binding reaches the cell through its itemView.
        FormCellViewHolder holder = new FormCellViewHolder(newView);
        // RecyclerView layout params make every cell span the full width and size its height to
        // its content, replacing any params set while building the cell.
        newView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return holder;
    }
}
