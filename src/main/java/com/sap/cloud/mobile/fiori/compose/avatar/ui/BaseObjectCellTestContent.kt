/*
 * Composable that renders FioriAvatarSystem with the circle avatar group from the object-cell
 * sample data and a plain Modifier.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.objectcell.util.ObjectCellSampleData

@Composable
internal fun BaseObjectCellTest() {
   FioriAvatarSystem(
       data = ObjectCellSampleData.circleAvatarGroup,
       modifier = Modifier
   )
}
