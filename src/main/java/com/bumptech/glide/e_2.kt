/*
 * Provides an abstract base whose open members return null or false or do nothing. It also carries
 * two font loaders that work through a file deleted afterwards, and a font matcher by nearest
 * weight and italic. The companion holds static helpers: safe-parcel readers, bracket and escape
 * scanners over text, an HTTP response dumper, query-string parsing and grouping, config-line
 * checks, Result conversions and a NavController lookup. Parcel reading follows one order: y0
 * reads the object header and returns its end, each field reader takes its size from e0, and v
 * finally checks the position against that end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bumptech.glide

import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.KeyEvent
import android.view.View
import androidx.navigation.NavController
import body.BodyReader
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.internal.ads.Ng
import config.ByteText
import config.ConfigEntry
import content.BufferedBody
import crypto.CipherUtils
import crypto.TextCodec
import fonts.FontStyleExtractor
import http.ByteArrayBody
import http.ChannelBody
import http.EmptyBody
import http.HttpBody
import http.HttpHeaders
import http.HttpStatus
import http.SourceBody
import icons.IconDrawable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URLDecoder
import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import keys.KeyInfo
import keys.Secrets
import kotlin.collections.builders.ListBuilder
import org.cryptonode.jncryptor.CryptorException
import app.sync2.JsonConfig
import repository.KeyFileHandler
import repository.RepoOptions
import app.sync2.Repository
import response.HttpResponse
import security.PasswordCipher
import sink.ByteSink
import sink.SinkWrites
import storage.OptionsLoader
import streams.StreamUtils

/**
 * Subclasses must supply the abstract members; the open ones keep their null, false or empty
 * defaults unless overridden, while l, m and w carry shared font logic.
 */
public abstract class e_2 {

   public constructor() {
      ConcurrentHashMap<Any, Any>()
   }

   public constructor(flags: Int)

   public open fun B(): String? {
      return null
   }

   public open fun I(): Boolean {
      return false
   }

   public open fun Q() {
   }

   public open fun S(event: KeyEvent): Boolean {
      return false
   }

   public open fun T(): Boolean {
      return false
   }

   public open fun c(): Boolean {
      return false
   }

   /**
    * A null from f_2.o makes this return null. A false from f_2.j, or a RuntimeException while
    * creating the Typeface, also gives null. The finally deletes the file on every exit, including
    * after a successful load.
    */
   public open fun l(context: Context, stream: InputStream): Typeface? {
      val tmpFile: File = f_2.o(context) ?: return null
      try {
         if (!f_2.j(tmpFile, stream)) {
            return null
         }

         return Typeface.createFromFile(tmpFile.path)
      } catch (e: RuntimeException) {
         return null
      } finally {
         tmpFile.delete()
      }
   }

   /**
    * Follows the same flow as l, with f_2.i taking resources and resId in place of a stream.
    */
   public open fun m(context: Context, resources: Resources, resId: Int, path: String, cookie: Int): Typeface? {
      val tmpFile: File = f_2.o(context) ?: return null
      try {
         if (!f_2.i(tmpFile, resources, resId)) {
            return null
         }

         return Typeface.createFromFile(tmpFile.path)
      } catch (e: RuntimeException) {
         return null
      } finally {
         tmpFile.delete()
      }
   }

   public open fun v0(callback: Ng): m.b_2? {
      return null
   }

   /**
    * Bit 0 of style asks for weight 700 instead of 400, and bit 1 asks for italic. Each font
    * scores twice its weight distance, plus 1 for an italic mismatch, and the lowest score wins.
    * Any weight gap adds at least 2, so italic only decides between fonts equally far in weight.
    * Equal scores keep the earlier font, and an empty array returns null.
    */
   public open fun w(families: Array<Q.f_2>, style: Int): Q.f_2? {
      val extractor = FontStyleExtractor(7)
      val targetWeight: Int = if ((style and 1) == 0) 400 else 700
      val targetItalic: Boolean = (style and 2) != 0

      var bestMatch: Q.f_2? = null
      var bestScore: Int = Int.MAX_VALUE

      for (font in families) {
         // For style 3, a 600-weight upright font scores 100*2+1=201, while a 700-weight italic
         // font scores 0 and wins.
         val score: Int = Math.abs(extractor.weightOf(font) - targetWeight) * 2 +
            (if (extractor.isItalic(font) == targetItalic) 0 else 1)
         if (bestMatch == null || bestScore > score) {
            bestMatch = font
            bestScore = score
         }
      }

      return bestMatch
   }

   public open fun z(): String? {
      return null
   }

   public abstract fun A(): Int

   public abstract fun D(): Context

   public abstract fun H()

   public abstract fun P()

   public abstract fun R(keyCode: Int, event: KeyEvent): Boolean

   public abstract fun d(): Boolean

   public abstract fun i0(drawable: ColorDrawable)

   public abstract fun j(context: Context, entry: J.f_2, resources: Resources, style: Int): Typeface?

   public abstract fun j0(view: View, layoutParams: i.a_2)

   public abstract fun k(context: Context, fonts: Array<Q.f_2>, style: Int): Typeface?

   public abstract fun k0(enabled: Boolean)

   public abstract fun l0(enabled: Boolean)

   public abstract fun m0(options: Int, mask: Int)

   public abstract fun n0(value: Int)

   public abstract fun o0(drawable: Drawable)

   public abstract fun p0(enabled: Boolean)

   public abstract fun q0(text: CharSequence)

   public abstract fun r0(text: CharSequence)

   public abstract fun s0()

   public abstract fun t(enabled: Boolean)

   public abstract fun y(): View

   companion object {
      /**
       * e0 may consume an extra int when the size is stored separately. A size other than
       * expectedSize throws ParseException, which a0, c0 and d0 rely on for their 4 and 8 byte
       * fields.
       */
      @JvmStatic
      public fun A0(parcel: Parcel, header: Int, expectedSize: Int) {
         val size: Int = e0(parcel, header)
         if (size != expectedSize) {
            val hex: String = Integer.toHexString(size)
            throw SafeParcelReader.ParseException("Expected size $expectedSize got $size (0x$hex)", parcel)
         }
      }

      /**
       * Reuses the value held in refHolder.a when its a field equals the given database. Otherwise
       * a new R0.c_2 is built for that database and replaces it in the holder, so one holder keeps
       * one value at a time.
       */
      @JvmStatic
      public fun E(refHolder: R0.d_2, sqLiteDatabase: SQLiteDatabase): R0.c_2 {
         var wrapped: R0.c_2? = refHolder.a
         if (wrapped == null || wrapped.a != sqLiteDatabase) {
            wrapped = R0.c_2(sqLiteDatabase)
            refHolder.a = wrapped
         }

         return wrapped
      }

      /**
       * True only when the part contains '=' and the text before the first '=' is not blank after
       * trimming; "a=" passes, while " =b" and "abc" do not. With limit 2 the split always yields
       * two pieces once '=' is present, so only the key check can fail.
       */
      @JvmStatic
      public fun J(part: String): Boolean {
         if (part.contains('=')) {
            val pieces: List<String> = part.split('=', limit = 2)
            if (pieces.size == 2 && pieces[0].trim().length > 0) {
               return true
            }
         }

         return false
      }

      /**
       * The line goes through f_2.F with "#" and then with ";" before trimming, and counts only
       * when the result begins with '[' and ends with ']'.
       */
      @JvmStatic
      public fun K(entry: ConfigEntry): Boolean {
         val text = f_2.F(f_2.F(entry.line, "#"), ";").trim()
         return text.startsWith('[') && text.endsWith(']')
      }

      @JvmStatic
      public fun <T> L(element: T): List<T> {
         return Collections.singletonList(element)
      }

      /**
       * mapCatching keeps an earlier failure and turns an exception from the conversion into a
       * failure. toBoolean never throws and gives true only for "true" in any letter case, so
       * "yes" becomes a success holding false.
       */
      @JvmStatic
      public fun W(result: Result<String>): Result<Boolean> {
         return result.mapCatching { it.toBoolean() }
      }

      /**
       * A NumberFormatException from parseInt, as on "12a" or "", ends as a failed Result instead
       * of escaping.
       */
      @JvmStatic
      public fun X(result: Result<String>): Result<Int> {
         return result.mapCatching { Integer.parseInt(it) }
      }

      @JvmStatic
      public fun Y(result: Result<String>): Result<Any?> {
         return result.mapCatching { a_2.q(it) }
      }

      @JvmStatic
      public fun a(status: HttpStatus, headers: HttpHeaders, body: HttpBody): HttpResponse {
         return HttpResponse(status, headers, body)
      }

      /**
       * The boolean is stored as a 4-byte int, and any nonzero value reads as true.
       */
      @JvmStatic
      public fun a0(parcel: Parcel, header: Int): Boolean {
         A0(parcel, header, 4)
         return parcel.readInt() != 0
      }

      @JvmStatic
      public fun <E> b(builder: ListBuilder<E>): List<E> {
         return builder.build()
      }

      /**
       * Variable-length readers share one pattern. A size of 0 means the field is absent, so null
       * is returned without moving. Otherwise the value is read and the position is set to start
       * plus size, so bytes the read left behind are skipped and the next field header lines up.
       */
      @JvmStatic
      public fun b0(parcel: Parcel, header: Int): IBinder? {
         val size: Int = e0(parcel, header)
         val start: Int = parcel.dataPosition()
         if (size == 0) {
            return null
         }

         val binder: IBinder? = parcel.readStrongBinder()
         parcel.setDataPosition(start + size)
         return binder
      }

      /**
       * A 4-byte int field; A0 checks the size before the value is read.
       */
      @JvmStatic
      public fun c0(parcel: Parcel, header: Int): Int {
         A0(parcel, header, 4)
         return parcel.readInt()
      }

      /**
       * An 8-byte long field, checked by A0 the same way.
       */
      @JvmStatic
      public fun d0(parcel: Parcel, header: Int): Long {
         A0(parcel, header, 8)
         return parcel.readLong()
      }

      /**
       * When bit 0 of mask is set, the status comes from response and the status argument is
       * ignored. Headers always come from response, and the body is always replaced. u calls this
       * with a null status and mask 3.
       */
      @JvmStatic
      public fun e(response: HttpResponse, status: HttpStatus?, body: HttpBody, mask: Int): HttpResponse {
         var newStatus: HttpStatus? = status
         if ((mask and 1) != 0) {
            newStatus = response.status
         }

         val headers: HttpHeaders = response.headers
         return a(newStatus!!, headers, body)
      }

      // The field size sits in the upper 16 bits of the header unless they are all set,
      // in which case it follows as a separate int.
      @JvmStatic
      public fun e0(parcel: Parcel, header: Int): Int {
         // For header 0x00084F45 the upper half is 0x0008, so 8 is returned without reading. For
         // 0xFFFF0003 the masked value is -65536, so the size comes from the next int.
         if ((header and 0xffff.inv()) != -65536) {
            return (header shr 16) and 0xffff
         }

         return parcel.readInt()
      }

      /**
       * Measures a token starting at startIndex and returns the index just past it, or -1. A token
       * opening with '<' ends after the next '>', while a newline, another '<' or the end of text
       * gives -1. A bare token stops at a space, NUL, ISO control character, or a ')' with no open
       * '(', and returns that position. Reaching the end of text returns text.length, even with
       * '(' still open.
       */
      @JvmStatic
      public fun f0(startIndex: Int, text: CharSequence): Int {
         var index: Int = startIndex
         val length: Int = text.length
         var result: Int = -1
         if (index >= length) {
            return -1
         }

         if (text[index] == '<') {
            while (true) {
               index++
               if (index >= text.length) {
                  return -1
               }

               val ch: Char = text[index]
               if (ch == '\n' || ch == '<') {
                  return -1
               }

               if (ch == '>') {
                  break
               }

               if (ch != '\\') {
                  continue
               }

               // When f_2.p(next, text) is true, the character after the backslash is stepped over
               // unchecked, so it cannot end the token; g0 and h0 treat backslashes the same way.
               val next: Int = index + 1
               if (f_2.p(next, text)) {
                  index = next
               }
            }

            index++
            return index
         }

         // For "a(b)c d" from 0, '(' raises depth to 1, ')' lowers it to 0, and the space at index
         // 5 stops the scan, returning 5.
         var depth = 0
         var pos: Int = index
         while (pos < text.length) {
            val ch: Char = text[pos]
            if (ch != '\u0000' && ch != ' ') {
               if (ch == '\\') {
                  val next: Int = pos + 1
                  if (f_2.p(next, text)) {
                     pos = next
                  }

                  pos++
                  continue
               }

               if (ch == '(') {
                  // The 33rd open '(' ends the scan with -1, since result is still -1 at this
                  // point.
                  if (++depth > 32) {
                     return result
                  }

                  pos++
                  continue
               }

               if (ch != ')') {
                  if (!Character.isISOControl(ch)) {
                     pos++
                     continue
                  }

                  // Stopping on a control or blank character right at startIndex means an empty
                  // token and gives -1.
                  if (pos == index) {
                     return result
                  }
               } else if (depth != 0) {
                  depth--
                  pos++
                  continue
               }
            } else if (pos == index) {
               return result
            }

            // A ')' with no open '(' also lands here, so it returns its own index, even at
            // startIndex.
            result = pos
            return result
         }

         result = text.length
         return result
      }

      /**
       * Returns the index of the first ']' from startIndex, -1 if an unescaped '[' comes first, or
       * text.length if neither appears. For "ab]c" from 0 the result is 2.
       */
      @JvmStatic
      public fun g0(startIndex: Int, text: CharSequence): Int {
         var index: Int = startIndex
         while (index < text.length) {
            when (text[index]) {
               '[' -> return -1
               '\\' -> {
                  val next: Int = index + 1
                  if (f_2.p(next, text)) {
                     index = next
                  }
               }
               ']' -> return index
               else -> {
               }
            }

            index++
         }

         return text.length
      }

      /**
       * Reads a Bundle field with the same absent-or-seek pattern as b0.
       */
      @JvmStatic
      public fun h(parcel: Parcel, header: Int): Bundle? {
         val size: Int = e0(parcel, header)
         val start: Int = parcel.dataPosition()
         if (size == 0) {
            return null
         }

         val bundle: Bundle? = parcel.readBundle()
         parcel.setDataPosition(start + size)
         return bundle
      }

      /**
       * Returns the index of the first unescaped target from startIndex, or text.length when none
       * is found. When target is ')', an unescaped '(' before it gives -1, so h0("a)b", ')', 0) is
       * 1 while h0("a(b)", ')', 0) is -1.
       */
      @JvmStatic
      public fun h0(text: CharSequence, target: Char, startIndex: Int): Int {
         var index: Int = startIndex
         while (index < text.length) {
            val ch: Char = text[index]
            if (ch == '\\' && f_2.p(index + 1, text)) {
               index = index + 1
            } else {
               if (ch == target) {
                  return index
               }

               if (target == ')' && ch == '(') {
                  return -1
               }
            }

            index++
         }

         return text.length
      }

      /**
       * A byte array field, read and skipped past like b0.
       */
      @JvmStatic
      public fun i(parcel: Parcel, header: Int): ByteArray? {
         val size: Int = e0(parcel, header)
         val start: Int = parcel.dataPosition()
         if (size == 0) {
            return null
         }

         val bytes: ByteArray? = parcel.createByteArray()
         parcel.setDataPosition(start + size)
         return bytes
      }

      /**
       * Starts with capacity 10; b finishes the builder into the list it returns.
       */
      @JvmStatic
      public fun <E> n(): ListBuilder<E> {
         return ListBuilder(10)
      }

      /**
       * The creator builds the object from the current position, and its result is cast to
       * Parcelable before the seek to start plus size.
       */
      @JvmStatic
      public fun o(parcel: Parcel, header: Int, creator: Parcelable.Creator<*>): Parcelable? {
         val size: Int = e0(parcel, header)
         val start: Int = parcel.dataPosition()
         if (size == 0) {
            return null
         }

         val parcelable: Parcelable = creator.createFromParcel(parcel) as Parcelable
         parcel.setDataPosition(start + size)
         return parcelable
      }

      /**
       * A String field; q, r and s below read string arrays, string lists and typed arrays in the
       * same way.
       */
      @JvmStatic
      public fun p(parcel: Parcel, header: Int): String? {
         val size: Int = e0(parcel, header)
         val start: Int = parcel.dataPosition()
         if (size == 0) {
            return null
         }

         val value: String? = parcel.readString()
         parcel.setDataPosition(start + size)
         return value
      }

      @JvmStatic
      public fun q(parcel: Parcel, header: Int): Array<String>? {
         val size: Int = e0(parcel, header)
         val start: Int = parcel.dataPosition()
         if (size == 0) {
            return null
         }

         val values: Array<String>? = parcel.createStringArray()
         parcel.setDataPosition(start + size)
         return values
      }

      @JvmStatic
      public fun r(parcel: Parcel, header: Int): ArrayList<String>? {
         val size: Int = e0(parcel, header)
         val start: Int = parcel.dataPosition()
         if (size == 0) {
            return null
         }

         val values: ArrayList<String>? = parcel.createStringArrayList()
         parcel.setDataPosition(start + size)
         return values
      }

      @JvmStatic
      public fun <T> s(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? {
         val size: Int = e0(parcel, header)
         val start: Int = parcel.dataPosition()
         if (size == 0) {
            return null
         }

         val values: Array<T>? = parcel.createTypedArray(creator)
         parcel.setDataPosition(start + size)
         return values
      }

      /**
       * Skips a field without reading it: e0 first consumes the separate size int when one is
       * present, then the position moves past the payload.
       */
      @JvmStatic
      public fun t0(parcel: Parcel, header: Int) {
         val size: Int = e0(parcel, header)
         parcel.setDataPosition(parcel.dataPosition() + size)
      }

      /**
       * Renders the response as text: "HTTP " and the status, each header as "name: value" with
       * CRLF, a further CRLF, then the body when includeBody is set. The pair holds the response
       * to keep using, plus that text.
       */
      @JvmStatic
      public suspend fun u(response: HttpResponse, includeBody: Boolean): Pair<HttpResponse, String> {
         var result: HttpResponse = response
         val out = ByteSink()
         SinkWrites.writeText(out, "HTTP " + response.status + "\r\n")
         response.headers.forEachHeader { name, value ->
            SinkWrites.writeText(out, "$name: $value\r\n")
         }
         out.writeString(0, 2, "\r\n")
         if (includeBody) {
            val body: HttpBody = response.body
            // Byte array bodies are written as they are, and the response is kept. Source and
            // channel bodies are read fully through BodyReader. When that yields bytes, e rebuilds
            // the response with its own status and headers and a BufferedBody of those bytes, so
            // callers should use the returned response. Other bodies add nothing to the text.
            if (body is ByteArrayBody) {
               SinkWrites.writeBytes(out, body.bytes())
            } else if (body !is SourceBody && body !is ChannelBody) {
               val isEmptyBody: Boolean = body is EmptyBody
            } else {
               val content: ByteArray? = BodyReader.readBytes(body) as ByteArray?
               if (content != null) {
                  out.write(content, 0, content.size)
                  result = e(result, null, BufferedBody(content), 3)
               }
            }
         }

         val text: String = out.buffer.readText()
         return Pair(result, text)
      }

      /**
       * Closes a safe-parcel object: the position must equal the end returned by y0, so reading
       * too far or too little both throw.
       */
      @JvmStatic
      public fun v(parcel: Parcel, end: Int) {
         if (parcel.dataPosition() != end) {
            throw SafeParcelReader.ParseException("Overread allowed size end=$end", parcel)
         }
      }

      /**
       * Splits on '&', then each part on its first '=', decoding both sides as UTF-8 with
       * URLDecoder. This turns '+' into a space and throws IllegalArgumentException on a malformed
       * '%' escape. A part without '=' gets a null value, and an empty query gives an empty list.
       * "a=1&b&a=x%20y" yields (a,"1"), (b,null), (a,"x y").
       */
      @JvmStatic
      public fun w0(query: String): List<Pair<String, String?>> {
         return if (query.length > 0) {
            query.split("&").map { part ->
               val decoded: List<String> = part.split("=", limit = 2).map { URLDecoder.decode(it, "utf-8") }
               Pair(decoded[0], decoded.getOrNull(1))
            }
         } else {
            emptyList()
         }
      }

      /**
       * generateSequence starts at view and applies z0.b_2.i until it returns null. The first
       * non-null result of z0.b_2.z is returned, and if there is none an IllegalStateException is
       * thrown.
       */
      @JvmStatic
      public fun x(view: View): NavController {
         val navController: NavController? = generateSequence(view, z0.b_2.i)
            .mapNotNull(z0.b_2.z)
            .firstOrNull()
         if (navController == null) {
            throw IllegalStateException("View $view does not have a NavController set")
         }

         return navController
      }

      /**
       * Groups values by key, with keys in first-seen order. Duplicate keys append in input order,
       * and null values are kept. The w0 example above becomes {a=["1","x y"], b=[null]}.
       */
      @JvmStatic
      public fun x0(pairs: List<Pair<String, String?>>): LinkedHashMap<String, MutableList<String?>> {
         val map = LinkedHashMap<String, MutableList<String?>>()

         for (pair in pairs) {
            val key: String = pair.first
            var values: MutableList<String?>? = map[key]
            if (values == null) {
               values = ArrayList()
               map[key] = values
            }

            values.add(pair.second)
         }

         return map
      }

      /**
       * Reads the header int, takes its size through e0, and requires the low 16 bits to equal
       * 0x4f45. The end is start plus size. An end below start catches a negative size or int
       * overflow, and an end past dataSize catches a size beyond the parcel. v checks the returned
       * end once the fields are read.
       */
      @JvmStatic
      public fun y0(parcel: Parcel): Int {
         val header: Int = parcel.readInt()
         val size: Int = e0(parcel, header)
         val start: Int = parcel.dataPosition()
         if ((header and 0xffff) != 0x4f45) {
            throw SafeParcelReader.ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel)
         }

         val end: Int = size + start
         if (end < start || end > parcel.dataSize()) {
            throw SafeParcelReader.ParseException("Size read is invalid start=$start end=$end", parcel)
         }

         return end
      }

      /**
       * Makes the same check as A0 on a size the caller already holds, so nothing is read from the
       * parcel.
       */
      @JvmStatic
      public fun z0(parcel: Parcel, size: Int, expectedSize: Int) {
         if (size != expectedSize) {
            val hex: String = Integer.toHexString(size)
            throw SafeParcelReader.ParseException("Expected size $expectedSize got $size (0x$hex)", parcel)
         }
      }
   }
}
