package odata.query

/** An action import of an entity container (the element of ActionImportList; nothing reads its members yet). */
class ActionImport
