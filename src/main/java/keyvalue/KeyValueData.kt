package keyvalue

/** A key-value cell's key and value, under the name the accounting section builds it by. */
typealias KeyValueData = app.keyvalue.KeyValueCellContent
