/*
 * Stand-in for androidx.recyclerview:recyclerview-selection, which Maven Central does not serve:
 * the members the spy game's selection adapters call, written from their callers. See README.
 */
package androidx.recyclerview.selection

/** The selected keys, in the order they were selected. */
class Selection<K> internal constructor(internal val keys: LinkedHashSet<K> = LinkedHashSet()) : Iterable<K> {

    fun size(): Int = keys.size

    fun isEmpty(): Boolean = keys.isEmpty()

    fun contains(key: K): Boolean = keys.contains(key)

    override fun iterator(): Iterator<K> = keys.toList().iterator()
}

/** How selection keys are stored; only string keys are used here. */
class StorageStrategy<K> private constructor() {
    companion object {
        @JvmStatic
        fun createStringStorage(): StorageStrategy<String> = StorageStrategy()
    }
}

/** Maps adapter positions to keys and back. */
abstract class ItemKeyProvider<K>(@Suppress("unused") private val scope: Int) {

    abstract fun getKey(position: Int): K?

    abstract fun getPosition(key: K): Int

    companion object {
        const val SCOPE_MAPPED = 0
    }
}
