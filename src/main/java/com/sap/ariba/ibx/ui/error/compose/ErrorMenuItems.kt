/*
 * Builds the Compose pieces of the error screen. ErrorTopAppBar shows a fixed title and a back
 * icon that runs the caller's callback. ErrorMenuItemsList lazily renders one ErrorMenuItems card
 * per ErrorDetailObject. Each card lays out a title and a selectable subtitle with
 * ConstraintLayout.
 */
package com.sap.ariba.ibx.ui.error.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.error.ErrorDetailMessage
import com.sap.ariba.ibx.ui.error.ErrorDetailObject

@Composable
fun ErrorMenuItems(
    title: String,
    subTitle: String
) {
    Card(
        elevation = 4.dp
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(vertical = 4.dp)
        ) {
            // One reference for the title text and one for the message container, used to link the
            // message under the title.
            val (error, msg) = createRefs()
            Text(
                text = title,
                style = MaterialTheme.typography.h6,
                modifier = Modifier
                    .constrainAs(error) {
                        top.linkTo(parent.top, 6.dp)
                        start.linkTo(parent.start, 8.dp)
                        width = Dimension.fillToConstraints
                    }
            )
            // Wrapping the message in a SelectionContainer lets the user select and copy the error
            // text.
            SelectionContainer(
                modifier = Modifier
                    .constrainAs(msg) {
                        // The message sits 4dp below the title and is bounded by the title's start
                        // and end edges. With fillToConstraints, the message is exactly as wide as
                        // the title.
                        top.linkTo(error.bottom, 4.dp)
                        start.linkTo(error.start)
                        end.linkTo(error.end)
                        width = Dimension.fillToConstraints
                    }
            ) {
                Text(
                    text = subTitle,
                    style = MaterialTheme.typography.subtitle1,
                )
            }
        }
    }
}

@Composable
fun ErrorMenuItemsList(
    errors: List<ErrorDetailObject>
) {
    LazyColumn {
        // For each entry, the error's code, message and target are copied into an
        // ErrorDetailMessage. Its code is formatted into the R.string.error_code_msg resource to
        // give the card title, and its message becomes the subtitle. An empty list renders no
        // cards.
        items(errors) { detailObject ->
            ErrorMenuItems(
                stringResource(
                    R.string.error_code_msg,
                    detailObject.error.run { ErrorDetailMessage(code, message, target) }.code),
                detailObject.error.run { ErrorDetailMessage(code, message, target) }.message
            )
        }
    }
}

@Composable
fun ErrorTopAppBar(
    onBackClick: () -> Unit
) {
    // The title is the literal text "Errors" rather than a string resource.
    TopAppBar(
        title = {
            Text(text = "Errors")
        },
        navigationIcon = {
            IconButton(onClick = { onBackClick() }) {
                Icon(Icons.Default.ArrowBack, contentDescription = "")
            }
        }
    )
}
