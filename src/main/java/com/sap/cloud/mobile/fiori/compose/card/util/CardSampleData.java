/*
 * Builds fixed sample list-card data as static constants. Shared pieces come first: the header
 * image, menu items and two action buttons. Five list cells follow, each showing a different
 * action type, and several ListCardData instances are then assembled from them. Static fields and
 * the static block run in textual order, so each card can only use constants declared above it.
 * The same cell and button instances are passed to several cards.
 */
package com.sap.cloud.mobile.fiori.compose.card.util;

import androidx.compose.ui.graphics.w_2;

import com.sap.cloud.mobile.fiori.compose.card.model.ActionButton;
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon;
import com.sap.cloud.mobile.fiori.compose.card.model.CardStyles;
import com.sap.cloud.mobile.fiori.compose.card.model.IconActionButton;
import com.sap.cloud.mobile.fiori.compose.card.model.ImageShape;
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail;
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType;
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardData;
import com.sap.cloud.mobile.fiori.compose.card.model.ListCell;
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellAction;
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellActionType;
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellStatus;
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellStatusCode;
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem2;

import density.converter.FloatUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.s_2;

public abstract class CardSampleData {

    /**
     * Shared by every card below except titleOnlyCard, which passes no header image.
     */
    public static final ImageThumbnail headerImage = new ImageThumbnail(ImageShape.CIRCLE, ImageType.RESOURCE, 2131230854, null, "Image Description Header", 88);
    /**
     * Two menu entries, check and cancel, each with its own callback singleton. The same list also
     * serves as the overflow menu of thirdItem and as the menu of every card.
     */
    public static final List menuItems = s_2.n(new MenuItem2[]{new MenuItem2("item 1", new CardIcon(Integer.valueOf(2131231263), null, "check", null, 444), ListCardDataGeneratorsKt$LC_MENUITEMSWITHICONS$1.INSTANCE, 2), new MenuItem2("item 2", new CardIcon(Integer.valueOf(2131232009), null, "cancel", null, 444), ListCardDataGeneratorsKt$LC_MENUITEMSWITHICONS$2.INSTANCE, 2)});
    /**
     * The primary and secondary buttons here are passed to every card in this class.
     */
    public static final ActionButton seeAllButton = new ActionButton("See All (30)", ListCardDataGeneratorsKt$LC_PRIMARYACTIONBUTTON$1.INSTANCE, 24);
    public static final ActionButton dismissButton = new ActionButton("Dismiss", ListCardDataGeneratorsKt$LC_SECONDARYACTIONBUTTON$1.INSTANCE, 28);
    /**
     * Contact-style cell with a positive status and an ICON action holding two icon buttons, Email
     * and Phone, each with its own callback.
     */
    public static final ListCell firstItem =
        new ListCell(
                "Casey Sample",
                "Design Lead",
                null,
                new ListCellStatus(ListCellStatusCode.POSITIVE, "Available"),
                new ImageThumbnail(ImageShape.ROUNDEDCORNER, ImageType.RESOURCE, 2131230854, null,"profile image", 88),
                new ListCellAction(ListCellActionType.ICON, null, s_2.n(new IconActionButton[]{new IconActionButton(new CardIcon(Integer.valueOf(2131231535), null, "Email", null, 444), ListCardDataGeneratorsKt$LC_LISTCELL1$1.INSTANCE), new IconActionButton(new CardIcon(Integer.valueOf(2131231375), null, "Phone", null, 444), ListCardDataGeneratorsKt$LC_LISTCELL1$2.INSTANCE)}), null, 10),
                ListCardDataGeneratorsKt$LC_LISTCELL1$3.INSTANCE,
                4
            );

    /**
     * Product-style cell with a negative status and a TEXT action whose single button is Purchase;
     * it has no third text line.
     */
    public static final ListCell secondItem = new ListCell(
            "iPhone 12",
            "$999",
            null,
            new ListCellStatus(ListCellStatusCode.NEGATIVE, "only 2 left in stock"),
            new ImageThumbnail(null, ImageType.RESOURCE, 2131230854, null,"Image Description", 89),
            new ListCellAction(ListCellActionType.TEXT, new ActionButton("Purchase", ListCardDataGeneratorsKt$LC_LISTCELL2$1.INSTANCE, 28), null, null, 12),
            ListCardDataGeneratorsKt$LC_LISTCELL2$2.INSTANCE,
            4
    );

    /**
     * Article-style cell with a third text line and no status. Its OVERFLOW action passes no
     * button or icon list and reuses the shared menuItems.
     */
    public static final ListCell thirdItem = new ListCell(
            "Delta Airlines now gives thousands of tickets to customers who ...",
            "The Onion - Jamie Example",
            "4 hours ago",
            null,
            new ImageThumbnail(null, ImageType.RESOURCE, 2131230854, null, "Image Description", 89),
            new ListCellAction(ListCellActionType.OVERFLOW, null, null, menuItems, 6),
            ListCardDataGeneratorsKt$LC_LISTCELL3$1.INSTANCE,
            8
    );

    /**
     * The Approve button uses a longer ActionButton constructor that also takes a boolean and two
     * w_2 values built from w_2.h.
     */
    public static final ListCell fourthItem = new ListCell(
            "Maternity Leave",
            "09/10/21 - 01/12/22",
            "Leave Request",
            null,
            new ImageThumbnail(null, ImageType.RESOURCE, 2131230854, null, "Image Description", 89),
            new ListCellAction(ListCellActionType.TEXT, new ActionButton("Approve", ListCardDataGeneratorsKt$LC_LISTCELL4$1.INSTANCE, false, new w_2(w_2.h), new w_2(w_2.h)), null, null, 12),
            ListCardDataGeneratorsKt$LC_LISTCELL4$2.INSTANCE,
            8
    );

    /**
     * Only the title is set: status and both lower text lines are null, and the action type is
     * NONE with no button, icons or menu.
     */
    public static final ListCell fifthItem = new ListCell( // Title Only
            "Title Only",
            null,
            null,
            null,
            new ImageThumbnail(null, ImageType.RESOURCE, 2131230854, null, "Image Description", 89),
            new ListCellAction(ListCellActionType.NONE, null, null, null,14),
            ListCardDataGeneratorsKt$LC_LISTCELL5$1.INSTANCE,
            14
    );

    /**
     * The only styling in this class; of the cards below, only randomItemsStyled receives it.
     */
    public static final CardStyles cardStyle = new CardStyles(0, new w_2(w_2.e), new w_2(w_2.c), new FloatUtils(4), null, null);

    /**
     * Lists the five sample cells once each, in declaration order, through the five-argument
     * constructor that takes no title or style.
     */
    public static final ListCardData fullCardData = new ListCardData(s_2.n(new ListCell[]{firstItem, secondItem, thirdItem, fourthItem, fifthItem}), headerImage, menuItems, seeAllButton, dismissButton);

    /**
     * Each random card is assigned in the static block below, which must stay after the cell
     * declarations, or the lists would be filled with nulls.
     */
    public static final ListCardData randomFirstItems;

    public static final ListCardData randomSecondItems;

    public static final ListCardData randomThirdItems;

    public static final ListCardData randomFourthItems;

    public static final ListCardData randomFifthItems;

    public static final ListCardData randomItemsStyled;

    // Each of these cards lists five copies of one sample cell.
    static {
        // Capacity 5 matches the loop count, so the list never grows; the loop adds the same
        // firstItem reference five times.
        ArrayList<ListCell> firstItems = new ArrayList<>(5);
        for (int index = 0; index < 5; index++) {
            firstItems.add(firstItem);
        }
        // Seven-argument constructor: cells, the title My Random List, header image, menu, both
        // buttons and a null style.
        randomFirstItems = new ListCardData(firstItems, "My Random List", headerImage, menuItems, seeAllButton, dismissButton, null);

        ArrayList<ListCell> secondItems = new ArrayList<>(5);
        for (int index = 0; index < 5; index++) {
            secondItems.add(secondItem);
        }
        randomSecondItems = new ListCardData(secondItems, "My Random List", headerImage, menuItems, seeAllButton, dismissButton, null);

        ArrayList<ListCell> thirdItems = new ArrayList<>(5);
        for (int index = 0; index < 5; index++) {
            thirdItems.add(thirdItem);
        }
        randomThirdItems = new ListCardData(thirdItems, "My Random List", headerImage, menuItems, seeAllButton, dismissButton, null);

        ArrayList<ListCell> fourthItems = new ArrayList<>(5);
        for (int index = 0; index < 5; index++) {
            fourthItems.add(fourthItem);
        }
        randomFourthItems = new ListCardData(fourthItems, "My Random List", headerImage, menuItems, seeAllButton, dismissButton, null);

        ArrayList<ListCell> fifthItems = new ArrayList<>(5);
        for (int index = 0; index < 5; index++) {
            fifthItems.add(fifthItem);
        }
        randomFifthItems = new ListCardData(fifthItems, "My Random List", headerImage, menuItems, seeAllButton, dismissButton, null);

        // Same contents as randomFirstItems; the only difference is the cardStyle passed as the
        // last argument.
        ArrayList<ListCell> styledItems = new ArrayList<>(5);
        for (int index = 0; index < 5; index++) {
            styledItems.add(firstItem);
        }
        randomItemsStyled = new ListCardData(styledItems, "My Random List", headerImage, menuItems, seeAllButton, dismissButton, cardStyle);
    }

    /**
     * Same cells, menu and buttons as fullCardData, but with a null header image.
     */
    public static final ListCardData titleOnlyCard = new ListCardData(s_2.n(new ListCell[]{firstItem, secondItem, thirdItem, fourthItem, fifthItem}), null, menuItems, seeAllButton, dismissButton);
}
