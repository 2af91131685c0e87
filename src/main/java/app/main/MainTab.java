/*
 * Lists the main screen's tabs, each with a fixed integer code from 0 to 9 that follows
 * declaration order.
 */
package app.main;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MainTab {
   Profile(0),
   Map(1),
   List(2),
   NearMe(3),
   PriviNia(4),
   Report(5),
   Community(6),
   Icon(7),
   Feedback(8),
   Region(9);

   private static final EnumEntries<MainTab> tabs;
   private final int code;

   MainTab(int code) {
      this.code = code;
   }

   public final int getCode() {
      return this.code;
   }

   static {
      // tabs holds the constants in declaration order.
      tabs = EnumEntriesKt.enumEntries(values());
   }
}
