package app.pool

interface PoolFactory {
    // A new instance for a pool.
    fun createList(): Any
}
