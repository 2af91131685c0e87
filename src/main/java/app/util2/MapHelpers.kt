/*
 * Companion helpers that build maps from pair arrays, iterables or other maps. Builders pre-size
 * their hash tables with mapCapacity and fill them in order, so a later pair with a duplicate key
 * overwrites an earlier one. Read-only results of size 0 or 1 become the shared empty map or a
 * singleton map. The file-level suppression permits calls to standard-library members that are not
 * public, such as mapCapacity and toSingletonMap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import java.util.HashMap
import java.util.LinkedHashMap

internal abstract class MapHelpers {

    companion object {

        fun <K, V> emptyMap(): Map<K, V> {
            // Returns the one shared empty map of the standard library for every K and V.
            return kotlin.collections.emptyMap<K, V>()
        }

        fun <K, V> hashMapOf(vararg pairs: Pair<K, V>): HashMap<K, V> {
            // Sized so that pairs.size entries fit without a resize.
            val answer = HashMap<K, V>(mapCapacity(pairs.size))
            answer.putAllFromArray(pairs)
            return answer
        }

        fun <K, V> Map<K, V>.optimizeReadOnlyMap(): Map<K, V> {
            return when (this.size) {
                0 -> emptyMap()
                1 -> this.toSingletonMap()
                else -> this
            }
        }

        fun <K, V> MutableMap<in K, in V>.putAllFromIterable(pairs: Iterable<Pair<K, V>>) {
            for (pair in pairs) {
                // Last pair wins: (a,1) then (a,2) leaves a=2.
                this[pair.first] = pair.second
            }
        }

        fun <K, V> MutableMap<in K, in V>.putAllFromArray(pairs: Array<out Pair<K, V>>) {
            for (pair in pairs) {
                this[pair.first] = pair.second
            }
        }

        fun <K, V> Iterable<Pair<K, V>>.toMapFromIterable(): Map<K, V> {
            if (this is Collection) {
                return when (size) {
                    0 -> emptyMap()
                    // A List is read by index, so no iterator is created.
                    1 -> mapOf(if (this is List) this[0] else iterator().next())
                    else -> toMapInto(LinkedHashMap(mapCapacity(size)))
                }
            }
            // A plain Iterable has no known size, so it fills an unsized map and is then shrunk to
            // the empty or singleton form when that applies.
            return toMapInto(LinkedHashMap()).optimizeReadOnlyMap()
        }

        fun <K, V> Iterable<Pair<K, V>>.toMapInto(destination: MutableMap<K, V>): Map<K, V> {
            destination.putAllFromIterable(this)
            return destination
        }

        fun <K, V> Map<out K, V>.toMapFromMap(): Map<K, V> {
            // Unlike optimizeReadOnlyMap, which returns this unchanged for two or more entries,
            // two or more entries here give a fresh copy.
            return when (this.size) {
                0 -> emptyMap()
                1 -> this.toSingletonMap()
                else -> this.toMutableMap()
            }
        }

        fun <K, V> Map<out K, V>.toMutableMap(): MutableMap<K, V> {
            // LinkedHashMap keeps the source's iteration order.
            return LinkedHashMap(this)
        }
    }
}
