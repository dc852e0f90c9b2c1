package componentmodule

/** Module instance of the singleton component; it holds no state. */
class ComponentModule
