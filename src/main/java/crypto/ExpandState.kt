package crypto

/**
 * The walk state of a deep update (not a cipher class: the online provider names it here): how many
 * nested entities the walk has visited. The kind and flag of the constructor are the holder's tag, unused.
 */
class ExpandState(kind: Int, flag: Boolean) {
    var visited: Int = 0
}
