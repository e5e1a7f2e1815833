package org.telegram.Others;

import android.content.Context;

import org.telegram.ui.Cells.TextCell;

/**
 * A row of the main page icons screen: the icon and the name of one main page button
 * (setTextAndIcon), laid out as every other icon row of the app.
 */
public class MainPageIcon extends TextCell {

    /**
     * Adds nothing to TextCell, so its layout and drawing are exactly those of a TextCell.
     */
    public MainPageIcon(Context context) {
        super(context);
    }
}
