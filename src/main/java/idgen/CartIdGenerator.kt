package idgen

/** Hands out a new id on each call: cart transaction ids, attachment upload ids. */
interface CartIdGenerator {
    fun nextId(): String
}
