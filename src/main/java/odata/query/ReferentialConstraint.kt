package odata.query

/** A referential constraint of a navigation property (the element of ReferentialConstraintList; nothing reads its members yet). */
class ReferentialConstraint
