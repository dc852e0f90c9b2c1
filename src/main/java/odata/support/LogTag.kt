package odata.support

/** The library logger that a log tag names (LibraryLogger: a known library id, else the tag itself). */
typealias LogTag = LibraryLogger
