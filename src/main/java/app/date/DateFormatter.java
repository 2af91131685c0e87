/*
 * Turns a Date into text with a SimpleDateFormat built on each call from the given pattern and
 * locale, switched to UTC when asked. No formatter is kept between calls, so calls share no
 * formatter state. Any failure is printed and reported as a null result instead of being thrown.
 * format$default fills omitted arguments from its mask and then delegates to format.
 */
package app.date;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateFormatter {
   public static final String format(Date date, String format, Locale locale, boolean utc) {
      Intrinsics.checkNotNullParameter(date, "<this>");
      Intrinsics.checkNotNullParameter(format, "format");
      Intrinsics.checkNotNullParameter(locale, "locale");
      String result;
      String localDate;
      // The labelled block lets the catch leave with a null result without the formatted text
      // being assigned.
      formatBlock: {
         try {
            // A malformed pattern throws here and ends in the catch below, so the caller gets
            // null.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, locale);
            // Without UTC the formatter keeps the JVM default time zone.
            if (utc) {
               TimeZone utcZone = TimeZone.getTimeZone("UTC");
               simpleDateFormat.setTimeZone(utcZone);
            }

            DateFormat dateFormat = (DateFormat)simpleDateFormat;
            localDate = dateFormat.format(date);
         } catch (Exception e) {
            e.printStackTrace();
            result = null;
            break formatBlock;
         }

         result = localDate;
      }

      localDate = result;
      return localDate;
   }

   // Fills in the default arguments selected by the mask bits.
   public static String format$default(Date date, String format, Locale locale, boolean utc, int mask, Object unused) {
      // Example: mask 5 sets bits 1 and 4, so the default pattern and local time are used while
      // the caller's locale is kept.
      if ((mask & 1) != 0) {
         format = "yyyy-MM-dd'T'HH:mm:ss";
      }

      if ((mask & 2) != 0) {
         locale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
      }

      if ((mask & 4) != 0) {
         utc = false;
      }

      return format(date, format, locale, utc);
   }
}
