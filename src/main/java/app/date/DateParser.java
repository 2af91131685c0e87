/*
 * Parses text into a Date with a SimpleDateFormat built on each call from the pattern and locale,
 * optionally in UTC. The mask overload substitutes defaults for bits 1, 2 and 4, then calls the
 * four-argument parse. That parse yields null when the text or pattern is null or when the text
 * does not parse.
 */
package app.date;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateParser {
   // Fills in the default arguments selected by the mask bits.
   public static Date parse(String text, String pattern, Locale locale, boolean utc, int mask, Object unused) {
      // Example: mask 2 keeps the caller's pattern and time-zone choice and only swaps in the
      // default locale.
      if ((mask & 1) != 0) {
         pattern = "yyyy-MM-dd'T'HH:mm:ss";
      }

      if ((mask & 2) != 0) {
         locale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
      }

      if ((mask & 4) != 0) {
         utc = false;
      }

      return parse(text, pattern, locale, utc);
   }

   public static final Date parse(String $this$parse, String simpleDateFormat, Locale locale, boolean utc) {
      Intrinsics.checkNotNullParameter(locale, "locale");
      Date date = null;
      // Null text or a null pattern skips parsing entirely and returns null; only the locale is
      // required to be non-null.
      if ($this$parse != null && simpleDateFormat != null) {
         SimpleDateFormat df = new SimpleDateFormat(simpleDateFormat, locale);
         if (utc) {
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
         }

         DateFormat dateFormat = (DateFormat)df;

         // Only ParseException is caught here, so anything the SimpleDateFormat constructor above
         // throws reaches the caller.
         try {
            date = dateFormat.parse($this$parse);
         } catch (ParseException e) {
            e.printStackTrace();
         }
      }

      return date;
   }
}
