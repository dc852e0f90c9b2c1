package model

import app.ui.model.ListItem
import com.sap.ariba.ibx.sarm.presentation.common.TextResource

/** A key and its value, both resolved when the row is drawn. */
data class KeyValueListItem(val key: TextResource, val value: TextResource) : ListItem()

/** A thin line between two sections. */
object DividerListItem : ListItem()

/** The row shown instead of comments when there are none. */
object NoCommentListItem : ListItem()

/** The button that loads the next page of comments. */
object ShowMoreListItem : ListItem()

/** The row shown while the next page of comments loads. */
object CommentLoadingListItem : ListItem()
