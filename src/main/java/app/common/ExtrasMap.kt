/*
 * Builds extras by copying all entries of the given initial extras.
 */
package app.common

class ExtrasMap(initialExtras: CreationExtras = EmptyCreationExtras) : CreationExtras() {
  init {
    map.putAll(initialExtras.map)
  }
}
