/*
 * Wraps a single string as a value object whose equality, hash and text form all derive from that
 * string alone, so equal strings give interchangeable instances.
 */
package app.media

class StringHeaderFactory(@JvmField val value: String) {

    override fun equals(other: Any?): Boolean {
        if (other is StringHeaderFactory) {
            return value == other.value
        }
        return false
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "StringHeaderFactory{" +
                "value='" + value + '\'' +
                '}'
    }
}
