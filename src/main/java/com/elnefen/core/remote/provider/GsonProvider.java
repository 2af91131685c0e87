/*
 * Builds the two Gson instances used for remote data from one shared builder setup. That setup
 * gives snake_case field names, lenient parsing, nulls written out, pretty printing, and custom
 * handling for integers, doubles, dates and strings. makeGson keeps every field, while
 * makeGsonForRealm also drops the fields RealmObject itself declares. Both end with
 * ProcessableFactory, which Gson consults before the adapters registered earlier; it wraps the
 * next adapter in line so that JSON null reads as null and null values write as null.
 */
package com.elnefen.core.remote.provider;

import app.date.DateParser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.realm.RealmObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class GsonProvider {
   public static final Companion Companion = new Companion(null);

   /**
    * Same as Companion.makeGson(), for Kotlin callers: there the name Companion means the nested
    * class, not this field.
    */
   public static Gson makeGson() {
      return Companion.makeGson();
   }

   /** Same as Companion.makeGsonForRealm(), for Kotlin callers (see makeGson). */
   public static Gson makeGsonForRealm() {
      return Companion.makeGsonForRealm();
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * This is the public entry used to create the single Companion field; the marker argument is
       * ignored and it just runs the private constructor.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns a fresh builder on every call. Gson gives later registrations for one type
       * priority, so for Date the last entry, DateDeserializer, does the reading. Writes pass over
       * the two deserialize-only entries down to DateTypeAdatper, so dates come out as whole
       * seconds. A field userName maps to user_name, and characters such as < are written
       * unescaped.
       */
      private final GsonBuilder makeDefaultGsonBuilder() {
         GsonBuilder builder = new GsonBuilder()
                 .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                 .registerTypeAdapter(Number.class, new IntegerTypeAdapter())
                 .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                 .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                 .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                 .registerTypeAdapter(Date.class, new DateTypeAdatper())
                 .registerTypeAdapter(Date.class, new ShortDateDeserializer())
                 .registerTypeAdapter(Date.class, new DateDeserializer())
                 .registerTypeAdapter(String.class, new StringSerializer())
                 .disableHtmlEscaping()
                 .serializeNulls()
                 .setPrettyPrinting()
                 .setLenient();
         Intrinsics.checkNotNullExpressionValue(builder, "setLenient(...)");
         return builder;
      }

      /**
       * The exclusion strategy here skips no class and no field, so only Gson's default rules,
       * such as those for static and transient fields, leave anything out.
       */
      public final Gson makeGson() {

         Gson gson = this.makeDefaultGsonBuilder()
                 .setExclusionStrategies(new ExclusionStrategy() {
                    public boolean shouldSkipClass(Class clazz) {
                       return false;
                    }

                    public boolean shouldSkipField(FieldAttributes attrs) {
                       return false;
                    }
                 }).registerTypeAdapterFactory(new ProcessableFactory()).create();         Intrinsics.checkNotNullExpressionValue(gson, "create(...)");
         return gson;
      }

      /**
       * Fields declared on RealmObject are skipped while those of the subclass are kept, so only
       * the model's own data is mapped.
       */
      public final Gson makeGsonForRealm() {
         Gson gson = this.makeDefaultGsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            public boolean shouldSkipClass(Class clazz) {
               return false;
            }

            // skips the fields declared by RealmObject itself
            public boolean shouldSkipField(FieldAttributes attrs) {
               if (attrs != null) {
                  Class declaringClass = attrs.getDeclaringClass();
                  if (declaringClass != null) {
                     return declaringClass.equals(RealmObject.class);
                  }
               }
               return false;
            }
         }).registerTypeAdapterFactory(new ProcessableFactory()).create();         Intrinsics.checkNotNullExpressionValue(gson, "create(...)");
         return gson;
      }

      /**
       * Reads every number as text and parses it as an int: 42 and "42" both give 42 and an empty
       * string gives 0. The values 12.5 and any value beyond the int range fail with
       * JsonSyntaxException. It is registered for Number, Integer and int alike, so a field typed
       * Number also receives an Integer.
       */
      public static final class IntegerTypeAdapter extends TypeAdapter<Number> {
         public Number read(JsonReader jsonReader) throws IOException {
           Intrinsics.checkNotNullParameter(jsonReader, "jsonReader");
           if (jsonReader.peek() == JsonToken.NULL) {
               jsonReader.nextNull();
               return null;
           }
           try {
               String value = jsonReader.nextString();
               if (Intrinsics.areEqual("", value)) {
                   return  0;
               }
               return Integer.parseInt(value);

           } catch (NumberFormatException e) {
               throw new JsonSyntaxException(e);
           }
         }

         public void write(JsonWriter jsonWriter, Number number) throws IOException {
           Intrinsics.checkNotNullParameter(jsonWriter, "jsonWriter");
           if (number == null) {
               jsonWriter.nullValue();
               return;
           }
           jsonWriter.value( number);
         }
      }



      /**
       * Registered for the primitive double only; "1.5" and 1.5 both give 1.5, while text that
       * does not parse, such as "abc", yields null instead of an exception.
       */
      private static final class DoubleTypeAdapter extends TypeAdapter<Double> {
         public Double read(JsonReader in) throws IOException {
            if (in != null && in.peek() == JsonToken.NULL) {
               in.nextNull();
               return null;
            } else {
               String s = in != null ? in.nextString() : null;
               return s != null ? StringsKt.toDoubleOrNull(s) : null;
            }
         }

         public void write(JsonWriter out, Double value) throws IOException {
            if (value == null) {
               if (out != null) {
                  out.nullValue();
               }

            } else {
               if (out != null) {
                  out.value(value.doubleValue());
               }

            }
         }
      }

      /**
       * Maps a count of whole seconds to a Date and back: reading 5 gives 5000 ms, and writing
       * 5999 ms gives 5, dropping the remainder.
       */
      private static final class DateTypeAdatper extends TypeAdapter<Date> {
         public Date read(JsonReader in) throws IOException {
            return in != null ? new Date(in.nextLong() * (long)1000) : null;
         }

         public void write(JsonWriter out, Date value) throws IOException {
            if (value == null) {
               if (out != null) {
                  out.nullValue();
               }

            } else {
               if (out != null) {
                  out.value(value.getTime() / (long)1000);
               }

            }
         }
      }

      /**
       * Accepts only strings of 10 to 13 digits. Exactly 10 digits are taken as seconds and 11 to
       * 13 as milliseconds, so "1234567890" becomes 1234567890000 ms while "123456789012" stays as
       * is. Anything else, including formatted dates and negative numbers, gives null rather than
       * an error.
       */
      private static final class DateDeserializer implements JsonDeserializer<Date> {

         public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            String value = json != null ? json.getAsString() : null;
            if (value != null && (new Regex("[0-9]+")).matches(value) && value.length() >= 10 && value.length() <= 13) {
               try {
                  long v = json.getAsLong();
                  return new Date(value.length() <= 10 ? v * (long)1000 : v);
               } catch (Exception e) {
                  e.printStackTrace();
                  return null;
               }
            } else {
               return null;
            }
         }
      }

      /**
       * Hands the raw string, or null, to DateParser.parse.
       */
      private static final class ShortDateDeserializer implements JsonDeserializer<Date> {

         public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // the mask 7 leaves the three trailing parameters at their defaults
            return DateParser.parse(json != null ? json.getAsString() : null, null, null, false, 7, null);
         }
      }

      /**
       * Registered last, so Gson asks it first for every type. It returns a wrapper around the
       * next adapter in line, which it finds by skipping past itself.
       */
      static final class ProcessableFactory implements TypeAdapterFactory {
         /**
          * Holds the TypeToken from the most recent call to create; each call overwrites it, so it
          * reflects only the last type requested.
          */
         private Object mType;

         public final Object getMType() {
            return this.mType;
         }

         public final void setMType(Object mType) {
            this.mType = mType;
         }

         public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Intrinsics.checkNotNullParameter(gson, "gson");
            this.mType = type;
            final TypeAdapter delegateAdapter = gson.getDelegateAdapter(this, type);
            return new TypeAdapter() {
               public Object read(JsonReader in) throws IOException {
                  // A JSON null is consumed here, so the delegate never sees it.
                  if (in != null && in.peek() == JsonToken.NULL) {
                     in.nextNull();
                     return null;
                  }
                  Object value = null;
                  try {
                     // Exceptions from the delegate, IOException included, pass on to the caller.
                     value = delegateAdapter.read(in);
                  } catch (IOException e) {
                     // unreadable values fail the read, since the reader may be left mid-token
                     throw e;
                  }
                  return value;
               }

               public void write(JsonWriter out, Object value) throws IOException {
                  // Null is written as JSON null before the delegate is reached, whatever the
                  // type; with serializeNulls this keeps null fields in the output.
                  if (value == null) {
                     if (out != null) {
                        out.nullValue();
                     }

                  } else {
                     TypeAdapter adapter = delegateAdapter;
                     if (adapter != null) {
                        adapter.write(out, value);
                     }

                  }
               }
            };
         }
      }

      private static final class StringSerializer implements JsonSerializer<String>, JsonDeserializer<String> {
         public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            JsonElement element;
            // A null source becomes an empty string rather than JSON null.
            if (src == null) {
               element = new JsonPrimitive("");
            } else {
               element = new JsonPrimitive(src);
            }

            return element;
         }

         public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            if (json != null) {
               // Any primitive is returned as text, so 12 becomes "12" and true becomes "true"; an
               // object or array makes getAsJsonPrimitive throw IllegalStateException.
               JsonPrimitive primitive = json.getAsJsonPrimitive();
               if (primitive != null) {
                  return primitive.getAsString();
               }
            }
            return null;
         }
      }
   }
}
