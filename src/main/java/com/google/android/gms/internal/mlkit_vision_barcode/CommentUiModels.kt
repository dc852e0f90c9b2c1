package com.google.android.gms.internal.mlkit_vision_barcode

import app.comments.CommentDto
import app.ui.model.CommentUiModel

/** Turns a loaded comment into the row the comment lists show. */
object CommentUiModels {
    /** The initials are the first letters of the author's first two names, e.g. "JB". */
    fun of(comment: CommentDto): CommentUiModel = CommentUiModel(
        initials = comment.userName.split(" ").filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() },
        createdBy = comment.userName,
        createdAt = comment.createdAt,
        persona = comment.creatorPersona,
        comment = comment.comment,
        isSupplierRelevant = comment.isSupplierRelevant,
    )
}
