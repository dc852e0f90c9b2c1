package com.sap.cloud.mobile.fiori.compose.card.model

/** A table row of [columns], under the named form the card samples build rows by (the Java constructor takes none). */
fun TableRow(columns: ArrayList<TableColumn>): TableRow = TableRow(ArrayList<Any?>(columns))

/** A cell of [text] with an icon, under the named form the card samples build it by ([semantic] is the cell's icon). */
fun TableColumn(text: String, semantic: CardIcon): TableColumn = TableColumn(text, icon = semantic)
