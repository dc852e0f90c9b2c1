package com.sap.cloud.mobile.fiori.formcell;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextFormCellTest {
    /** A cell left read-only, as the form adapter builds it, shows the value it is given. */
    @Test
    public void aReadOnlyCellShowsItsValue() {
        TextFormCell cell = new TextFormCell(ApplicationProvider.getApplicationContext(), null, 0, 0);
        cell.setValue((Object) "Shipping");
        assertEquals("Shipping", cell.getValue().toString());
    }
}
