/*
 * Companion helpers that allocate an array reflectively and check an exclusive upper index bound.
 */
package app.util2

internal abstract class ArrayHelpers {
    companion object{
        inline fun arrayOfNulls(reference: Array<Any?>, size: Int): Array<Any?> {
            // Copies the element type of reference, so a String array yields a String array of
            // size nulls.
            return java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<Any?>
        }
        fun checkToIndex(toIndex: Int, size: Int) {
            // Equal values pass, because toIndex is an exclusive end.
            if (toIndex > size)
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

}
