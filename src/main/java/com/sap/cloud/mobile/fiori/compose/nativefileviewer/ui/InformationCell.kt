/*
 * Builds the rows of the archive viewer's list. getFileIcon picks a row's icon from the file on
 * disk. InformationCell lays that icon, the title and an optional chevron out in one padded,
 * full-width row, coloured from the theme's Horizon attributes. The two emptyState extensions map
 * the empty list's text onto those same attributes.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.FolderZip
import androidx.compose.material.icons.outlined.InsertDriveFile
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.ColorAttributes
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import java.io.File

/** The colour and style of the text an empty list shows. */
val ColorAttributes.emptyStateTextColor: Color
    get() = secondaryLabel
/**
 * This is the same bodyLarge style that the row titles use, so an empty list's text matches the
 * row text in size.
 */
val ColorAttributes.emptyStateTextStyle: TextStyle
    get() = bodyLarge

/** The icon a listed file shows: a folder, an archive or a plain file. */
fun getFileIcon(file: File): ImageVector =
    when {
        // Directories are checked first, so an extracted folder named like an archive, such as
        // "docs.zip", still gets the folder icon.
        file.isDirectory -> Icons.Outlined.Folder
        // A new FileTypeResolver is built here instead of reading localFileHandler, so a provided
        // resolver does not change the icons. The extension is lower-cased, so "A.ZIP" counts as
        // an archive.
        FileTypeResolver().getHandleType(file) == FileTypeResolver.HandleType.ARCHIVE -> Icons.Outlined.FolderZip
        else -> Icons.Outlined.InsertDriveFile
    }

/**
 * One row of the archive viewer's list: the entry's icon, its name and, for entries that can be
 * opened, a chevron.
 */
@Composable
fun InformationCell(icon: ImageVector, title: AnnotatedString, showChevron: Boolean, modifier: Modifier = Modifier) {
    val attributes = FioriTheme.getHorizonAttributes()
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the title beside it already names the entry.
        Icon(icon, contentDescription = null, modifier = Modifier.size(40.dp), tint = attributes.secondaryLabel)
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the title the width left after the icon, the spacer and the chevron,
        // which keeps the chevron at the row's end.
        Text(text = title, modifier = Modifier.weight(1f), color = attributes.primaryLabel, style = attributes.bodyLarge)
        if (showChevron) {
            // The auto-mirrored arrow points the other way in right-to-left layouts.
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = attributes.tertiaryLabel)
        }
    }
}
