/*
 * Shares one AdapterRegistry instance, built when this object is first accessed.
 */
package app.json

object AdapterRegistryHolder {
    val registry = AdapterRegistry()
}
