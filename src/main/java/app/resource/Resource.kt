/*
 * Declares one call, get, which returns the held resource object.
 */
package app.resource

interface Resource {
    fun get(): Any
}
