/*
 * Three coroutine state constants, with an ENTRIES list built once from values() when the enum
 * loads.
 */
package app.coroutine;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CoroutineState {
   COROUTINE_SUSPENDED,
   UNDECIDED,
   RESUMED;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
