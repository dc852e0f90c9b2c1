package vc

// Function types under the merged names that the compose pieces' lambda classes implement (their `invoke` takes
// its arguments as Any?, as the lowered code has them).

/** A function of no argument. */
typealias ActionCallback = () -> Any?

/** A function of one argument. */
typealias ActionListener = (Any?) -> Any?

/** A function of two arguments. */
typealias SuspendHandler = (Any?, Any?) -> Any?

/** A function of three arguments (the view bindings' inflaters: inflater, parent, attach). */
typealias FragmentDependencies = (Any?, Any?, Any?) -> Any?
