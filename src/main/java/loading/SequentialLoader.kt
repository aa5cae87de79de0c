package loading

// Long.MIN_VALUE means "no value / end" in every member.
interface SequentialLoader {
    fun setTimeOffset(offset: Long)
    fun getMinOffset(): Long
    fun advanceTo(position: Long): Boolean
    fun isAnyReady(): Boolean
    fun getMinTimestamp(): Long
}
