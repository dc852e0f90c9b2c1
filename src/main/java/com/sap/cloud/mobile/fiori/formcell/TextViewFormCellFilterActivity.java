/*
 * Shows a list of plain strings that is held in mItemList. getItemCount and onBindView read that
 * list, getItems loads it from a bundle, and saveItems writes a copy into an intent under the same
 * key. onCreate replaces a null list with an empty one and sets up the action bar.
 */
package com.sap.cloud.mobile.fiori.formcell;

import com.sap.cloud.mobile.fiori.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * List filter activity that shows plain text items.
 *
 * @deprecated Don't use it.
 */
@Deprecated
public class TextViewFormCellFilterActivity extends ListFormCellFilterActivity<TextView, String> {

    private List<String> mItemList = new ArrayList<>();

    public void setItemList(List<String> items) {
       // The list is stored without copying. saveItems later copies it into an ArrayList, so any
       // List implementation may be passed.
       mItemList = items;
    }

    @Override
    public void onBindView(@NonNull TextView view, int position) {
        Objects.requireNonNull(view, "TextView was null in TextViewFormCellFilterActivity.onBindView.");
        // position must be from 0 to getItemCount() - 1, or List.get throws
        // IndexOutOfBoundsException.
        view.setText(mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so onCreateView ignores viewType.
        return 0;
    }

    @Override
    public TextView onCreateView(int viewType, @NonNull Context context) {
        Objects.requireNonNull(context, "Context was null in TextViewFormCellFilterActivity.onCreateView");
        // The view is built with the application context, while the text colour is resolved with
        // the theme of the context passed in.
        TextView itemView = new TextView(getApplicationContext());
        itemView.setTextAppearance(R.style.FioriTextAppearance_M_Regular);
        itemView.setTextColor(getResources().getColor(R.color.fiori_color_settings_text, context.getTheme()));
        return  itemView;
    }

    /**
     * A null bundle gives an empty list. If the key is missing, getStringArrayList returns null,
     * so the list can become null here.
     */
    @Override
    public void getItems(Bundle bundle) {
        // The item list is stored under the decimal form of a string resource id
        mItemList = bundle == null ? new ArrayList<>() : bundle.getStringArrayList(String.valueOf(2132017858));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list can be null after setItemList(null), or after getItems read a bundle without
        // the key.
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }

        // set toolbar title
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            actionBar.setTitle("Choose Text");
        }
    }

    @Override
    public void saveItems(Intent intent) {
        Objects.requireNonNull(intent, "Intent was null in TextViewFormCellFilterActivity.saveData");
        // The list is copied into an ArrayList because putStringArrayListExtra needs that type. A
        // null list throws NullPointerException at this point.
        intent.putStringArrayListExtra(String.valueOf(2132017858), new ArrayList<>(mItemList));
    }
}
