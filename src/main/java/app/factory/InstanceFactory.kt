/*
 * Declares a factory whose createList call returns a new object.
 */
package app.factory

interface InstanceFactory {
    fun createList(): Any
}
