/*
 * Gathers unrelated platform callbacks and static helpers behind one class, where a constructor
 * fixes an integer type code and, within this class, only get() branches on it. The interface
 * methods do nothing, return fixed values, or carry out one self-contained task such as parsing a
 * credentials response, collapsing repeated stack frames or choosing a codec adapter factory. The
 * companion object holds stateless helpers for timestamp parsing, file paths, calendar item
 * styling, emoji-aware text deletion and cookie manager lookup. No mutable state is shared between
 * calls, so members can be called in any order.
 */
package com.bumptech.glide

import adsruntime.AdsServices
import ads.AdsConfig
import ads.AdsLog
import ads.UrlPinger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.AudioManager
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import android.webkit.CookieManager
import asynccodec.AsyncAdapterFactory
import asynccodec.ComponentSupplier
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProviderException
import aws.smithy.kotlin.runtime.time.ParseException
import bitmappool.BitmapStore
import bounds.Bound
import cachekey.CacheKey
import cachewrite.CacheWriter
import checks.Checks
import clock.TimeSource
import codec.AdapterConfiguration
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.ThreadSupplier
import com.google.android.gms.internal.ads.CellularNetworkType
import credentials.CredentialsFactory
import decoding.DecodeCallbacks
import diskcache.CacheStore
import ecs.CredentialsPayload
import ecs.CredentialsResponse
import ecs.ErrorResponses
import emoji.EmojiGlyphSpan
import extractor.ExtractorInput
import extractor.SeekMap
import extractor.Seeker
import extractor.UnseekableSeekMap
import factories.DefaultAdapterFactory
import glideapp.AppRequestManager
import httpcall.CompletedCall
import httpdeser.ResponseDeserializer
import iopath.ByteSequence
import iopath.FilePath
import iopath.TextBuffer
import iopathinternal.PathSyntax
import java.io.File
import java.io.IOException
import java.time.Instant
import java.util.HashMap
import json.PayloadReader
import manager.Lifecycle
import manager.RequestManagerFactory
import manager.RequestManagerTreeNode
import mapping.TimeMapper
import mediautil.MediaLog
import mediautil.MediaUtil
import mediautil.MimeTypeUtil
import provider.ValueProvider
import res.Styleable
import serde.SerdeUtils
import shape.ShapeModel
import app.stacktrace.StackTraceFilter
import storage.StoreSettings
import tasks.BackgroundThread
import timeconv.DatetimeConversions
import timeparse.BuiltinParser
import timeparse.CommonUtils
import timeparse.DayNameSeparator
import timeparse.DaySeparator
import timeparse.MonthSeparator
import timeparse.NumberParser
import timeparse.ParseResult
import timeparse.ParsedDate
import timeparse.ParsedDatetime
import timeparse.ParsedTime
import timeparse.Timestamp
import timeparse.TokenParser
import timeparse.YearSeparator

/**
 * The type field is set once through a constructor; get() treats 2 as StoreSettings.DEFAULT and
 * any other value as a request for a new TimeSource.
 */
open class PlatformHelper(@JvmField val type: Int) : RequestManagerFactory, ValueProvider, StackTraceFilter, Seeker,
    UrlPinger, TimeMapper, CacheStore, ResponseDeserializer, ComponentSupplier, DecodeCallbacks, CodecAdapterFactory {

    /**
     * Fixes the type code at 15, so get() on such an instance returns a TimeSource.
     */
    constructor(config: AdsConfig) : this(15)

    constructor(
        backgroundColor: ColorStateList?,
        textColor: ColorStateList?,
        strokeColor: ColorStateList?,
        strokeWidth: Int,
        itemShape: ShapeModel?,
        rect: Rect
    ) : this(1) {
        // Each side of rect is passed to Checks.checkNonNegative in left, top, right, bottom
        // order, and the type code for this constructor is 1.
        Checks.checkNonNegative(rect.left)
        Checks.checkNonNegative(rect.top)
        Checks.checkNonNegative(rect.right)
        Checks.checkNonNegative(rect.bottom)
    }

    /**
     * Fixes the type code at 8.
     */
    constructor(first: Bound, second: Bound) : this(8) {
        if (!(0.0f <= 0.0f)) {
            throw IllegalArgumentException()
        }
    }

    open fun getNetworkType2(context: Context): Int {
        // "phone" is the telephony service name, and the result is cast straight to
        // TelephonyManager before its network type is read.
        return (context.getSystemService("phone") as TelephonyManager).getNetworkType()
    }

    override fun onDataEvent(key: CacheKey, writer: CacheWriter) {

    }

    override fun identity(value: Long): Long {
        return value
    }

    override suspend fun resolveCredentials(call: CompletedCall): Any {
        val response = call.response
        // The status is checked first, and failing responses go to
        // ErrorResponses.throwResponseError before the body is touched.
        if (!Checks.isSuccess(response.status)) {
            ErrorResponses.throwResponseError(response)
        }
        // A missing body becomes a CredentialsProviderException, so a null payload never reaches
        // the parser.
        val bArr = SerdeUtils.readAll(response.body) as ByteArray?
            ?: throw CredentialsProviderException("HTTP credentials response did not contain a payload", null)
        val parsed = SerdeUtils.readCredentialsResponse(PayloadReader(bArr)) as CredentialsResponse

        // Only the CredentialsPayload form carries the key fields read below; any other parsed
        // shape is rejected with its own message.
        if (parsed !is CredentialsPayload) {
            throw CredentialsProviderException("HTTP credentials response was not of expected format", null)
        }
        // The result keeps the parsed key id, secret, session token, expiration and account id,
        // together with the fixed label EcsContainer.
        return CredentialsFactory.create(
            parsed.accessKeyId,
            parsed.secretAccessKey,
            parsed.sessionToken,
            parsed.expiration,
            "EcsContainer",
            parsed.accountId
        )
    }

    /**
     * The base version reports 0 without querying audioManager; because the method is open, a
     * subclass can supply a real value.
     */
    open fun getRingerMode(audioManager: AudioManager): Int {
        return 0
    }

    override fun onStop() {

    }

    /**
     * Returns null for every key, so this store never offers a cached file.
     */
    override fun getCacheFile(key: CacheKey): File? {
        return null
    }

    override fun onBitmapLoaded(bitmap: Bitmap, pool: BitmapStore) {

    }

    // Collapses repeated cycles of frames, copying only the first few repetitions
    override fun filter(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        // identity2 maps each frame to the index where it last started a step, which gives the
        // candidate cycle length when the frame recurs; identity collects the output frames up to
        // arrayIndex.
        val identity2 = HashMap<StackTraceElement, Int>()
        val identity = arrayOfNulls<StackTraceElement>(stackTrace.size)
        // lastPN counts how many times the current cycle has been emitted. A non-repeating frame
        // resets it to 1, and a repeat is copied only while it is below 10, so a cycle appears at
        // most ten times in the result.
        var lastPN = 1
        var arrayIndex = 0
        var identitySize = 0
        while (identitySize < stackTrace.size) {
            val stackTraceElement = stackTrace[identitySize]
            val idIndex = identity2[stackTraceElement]
            var lastIndex = identitySize
            var repeated = false
            // A recurrence at distance firstSize counts as a cycle only if the whole next block
            // fits in the trace and matches, frame by frame, the block that began at firstIndex.
            if (idIndex != null) {
                val firstIndex = idIndex
                val firstSize = identitySize - firstIndex
                if (identitySize + firstSize <= stackTrace.size) {
                    var inside = 0
                    while (true) {
                        if (inside >= firstSize) {
                            val lastSize = identitySize - idIndex
                            if (lastPN < 10) {
                                System.arraycopy(
                                    stackTrace,
                                    identitySize,
                                    identity,
                                    arrayIndex,
                                    lastSize
                                )
                                arrayIndex += lastSize
                                lastPN++
                            }
                            // Example with A B A B A B: at index 2, A was seen at 0, so A B is
                            // compared with indexes 2 and 3, matches and is copied, and scanning
                            // jumps to 4, where the same test succeeds against 2 and 3.
                            lastIndex = lastSize - 1 + identitySize
                            repeated = true
                            break
                        }
                        if (stackTrace[firstIndex + inside] != stackTrace[identitySize + inside]) break
                        inside++
                    }
                }
            }
            if (!repeated) {
                identity[arrayIndex] = stackTrace[identitySize]
                arrayIndex++
                lastPN = 1
            }
            // This is updated after both branches, so the next comparison measures the cycle from
            // its latest occurrence; inside a skipped block only the block's first frame is
            // recorded.
            identity2[stackTraceElement] = identitySize
            identitySize = lastIndex + 1
        }
        // The kept frames are copied into an exact-size array. When nothing was dropped, which
        // includes an empty trace, the original array is returned instead of the copy.
        val st2 = arrayOfNulls<StackTraceElement>(arrayIndex)
        System.arraycopy(identity, 0, st2, 0, arrayIndex)

        @Suppress("UNCHECKED_CAST")
        return if (arrayIndex < stackTrace.size) {
            st2 as Array<StackTraceElement>
        } else {
            stackTrace
        }
    }

    override fun get(): Any {
        // None of the secondary constructors sets type 2. Instances built through them (types 1, 8
        // or 15) get a fresh TimeSource(1) on every call.
        return when (type) {
            2 -> StoreSettings.DEFAULT
            else -> TimeSource(1)
        }
    }

    override fun getStartPositionUs(input: ExtractorInput): Long {
        return -1L
    }

    @Throws(IOException::class)
    override fun createAdapter(
        configuration: AdapterConfiguration
    ): CodecAdapter {
        // The asynchronous adapter path is taken only when SDK_INT is at least 31; anything lower
        // uses DefaultAdapterFactory.
        val sdkInt = MediaUtil.SDK_INT
        if (sdkInt >= 23 && sdkInt >= 31) {
            // The track type comes from the format's sample MIME type and is used both for the log
            // line and to build the two thread suppliers.
            val trackType = MimeTypeUtil.getTrackType(configuration.format.sampleMimeType)
            MediaLog.info(
                "DMCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type " + MediaUtil.getTrackTypeString(trackType)
            )
            // The callback and queueing suppliers differ only in their second argument, and both
            // must be set on the factory before createAdapter is called.
            val callbackThreadSupplier = ThreadSupplier(trackType, 0)
            val queueingThreadSupplier = ThreadSupplier(trackType, 1)
            val factory = AsyncAdapterFactory()
            factory.callbackThreadSupplier = callbackThreadSupplier
            factory.queueingThreadSupplier = queueingThreadSupplier
            return factory.createAdapter(configuration)
        }

        return DefaultAdapterFactory(29).createAdapter(configuration)
    }

    override fun createSeekMap(): SeekMap {
        // Every seek map produced here is an UnseekableSeekMap built with the same fixed argument.
        return UnseekableSeekMap(-9223372036854775807L)
    }

    override fun createRenderer(
        glide: Glide,
        lifecycle: Lifecycle,
        treeNode: RequestManagerTreeNode,
        context: Context
    ): RequestManager {
        // A new AppRequestManager is built on each call from the given glide, lifecycle, tree node
        // and context; nothing is cached here.
        return AppRequestManager(glide, lifecycle, treeNode, context)
    }

    override fun onTimeUpdate(position: Long) {

    }

    override fun startBackgroundTask(target: String): Boolean {
        // Starts a new BackgroundThread on every call and returns true at once, without waiting
        // for the thread or reporting its outcome.
        BackgroundThread(2, target).start()
        return true
    }

    open fun getNotificationSettingsIntent(activity: Activity): Intent {
        // Only the action and two extras are set, so flags and how the intent is launched are left
        // to the caller.
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", activity.packageName)
        intent.putExtra("app_uid", activity.applicationInfo.uid)
        return intent
    }

    open fun getPhoneType(context: Context?, telephonyManager: TelephonyManager?): CellularNetworkType {
        // The base default reports ENUM_UNKNOWN without using either argument and, like the pause
        // hooks and isEnabled below, is open for subclasses.
        return CellularNetworkType.ENUM_UNKNOWN
    }

    open fun onActivityPaused(activity: Activity?) {
    }

    open fun onPause(context: Context?) {
    }

    open fun isEnabled(context: Context?): Boolean {
        return false
    }

    companion object {

        // True unless the path's file name ends with ".class"
        @JvmStatic
        fun isNonClassFile(path: FilePath): Boolean {
            // Works on the raw path bytes. The last forward slash is searched first, and the
            // backslash only when there is no forward slash.
            var name = path.bytes
            var lastSlash = ByteSequence.lastIndexOf(name, PathSyntax.SLASH)
            if (lastSlash == -1) {
                lastSlash = ByteSequence.lastIndexOf(name, PathSyntax.BACKSLASH)
            }
            if (lastSlash != -1) {
                // After a separator, the bytes past it are kept as the name. With no separator, a
                // two-byte path that has a volume letter leaves an empty name, which counts as a
                // non-class file.
                name = ByteSequence.substring(name, lastSlash + 1, 0, 2)
            } else if (path.volumeLetter() != null && name.size() == 2) {
                name = ByteSequence.EMPTY
            }
            // The comparison ignores case, so lib/Foo.CLASS returns false, and a name with no
            // separator, such as Foo.class, is tested whole.
            return !name.utf8().endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun createCalendarItemStyle(
            context: Context,
            attributeSet: Int
        ): PlatformHelper {
            // A style resource id of 0 is rejected by Checks.checkArgument before any attribute is
            // read.
            Checks.checkArgument(
                "Cannot create a CalendarItemStyle with a styleResId of 0",
                attributeSet != 0
            )
            val obtainStyledAttributes: TypedArray = context.obtainStyledAttributes(
                attributeSet,
                Styleable.MaterialCalendarItem
            )
            // Attribute indexes 0, 2, 1 and 3 feed Rect's left, top, right and bottom in that
            // order, defaulting to 0. These are the insets the constructor then checks for being
            // non-negative.
            val round: Int = obtainStyledAttributes.getDimensionPixelOffset(0, 0)
            val round2: Int = obtainStyledAttributes.getDimensionPixelOffset(2, 0)
            val round3: Int = obtainStyledAttributes.getDimensionPixelOffset(1, 0)
            val round4: Int = obtainStyledAttributes.getDimensionPixelOffset(3, 0)
            val rect: Rect = Rect(round, round2, round3, round4)
            // Colors from indexes 4, 9 and 7 become the background, text and stroke colors. The
            // stroke width comes from index 8, and the shape uses the resource ids at 5 and 6.
            val backgroundColor = CommonUtils.getColorStateList(
                context,
                obtainStyledAttributes,
                4
            )
            val iOpenBrightnessText = CommonUtils.getColorStateList(
                context,
                obtainStyledAttributes,
                9
            )
            val iWithUp = CommonUtils.getColorStateList(
                context,
                obtainStyledAttributes,
                7
            )
            val dimensionPixelSize: Int = obtainStyledAttributes.getDimensionPixelSize(
                8,
                0
            )
            val itemShape: ShapeModel = ShapeModel.builder(
                context, obtainStyledAttributes.getResourceId(5, 0),
                obtainStyledAttributes.getResourceId(6, 0)
            ).build()
            // recycle comes after every read from the TypedArray, because the array must not be
            // used once recycled.
            obtainStyledAttributes.recycle()
            // The six-argument constructor is used, so the returned instance has type code 1.
            return PlatformHelper(backgroundColor, iOpenBrightnessText, iWithUp, dimensionPixelSize, itemShape, rect)
        }

        @JvmStatic
        fun fromEpochSecond(nanos: Int, seconds: Long): Timestamp {
            // Instant.ofEpochSecond carries nanos beyond one second into the seconds, so seconds
            // 10 with nanos 1,500,000,000 gives 11.5 seconds. Note that nanos is the first
            // parameter.
            val instant = Instant.ofEpochSecond(seconds, nanos.toLong())
            return Timestamp(instant)
        }

        // Parses a date with an optional time part separated by 'T' or 't'
        @JvmStatic
        fun parseTimestamp(ts: String): Timestamp {
            // The date must start at index 0, and where it ends decides whether a time part
            // follows.
            val dateResult = BuiltinParser.DATE.invoke(ts, 0) as ParseResult
            val date = dateResult.value as ParsedDate
            val length = ts.length
            val dateEnd = dateResult.pos
            val time: ParsedTime
            // A date that fills the whole string gets a time whose five fields are all 0.
            if (dateEnd == length) {
                time = ParsedTime(0, 0, 0, 0, 0)
            } else {
                val separator = TokenParser("Tt", 0)
                // The separator must sit exactly at dateEnd, and time parsing starts just past it.
                val timeStart = (separator.invoke(ts, dateEnd) as ParseResult).pos
                time = (BuiltinParser.TIME.invoke(ts, timeStart) as ParseResult).value as ParsedTime
            }
            // The date and time fields are merged into one ParsedDatetime and converted using the
            // time's own offset seconds.
            return DatetimeConversions.toInstant(
                ParsedDatetime(
                    date.year,
                    date.month,
                    date.day,
                    time.hour,
                    time.minute,
                    time.second,
                    time.nanosecond,
                    time.offsetSeconds
                )
            )
        }

        // Parses "[Day, ] DD Mon YYYY time"; the day name is only tried when the text does not start with a digit
        @JvmStatic
        fun parseHttpDate(ts: String): Timestamp {
            var prefix: ParseResult? = null
            // Blank text skips the day-name branch, and parsing starts at index 0.
            if (!ts.isBlank()) {
                val first = ts[0]
                // ':' is the character right after '9', so this test holds exactly when the first
                // character is not an ASCII digit. In that case a day name is required rather than
                // optional.
                if ('0' > first || first >= ':') {
                    val dayNames = arrayOf(
                        TokenParser("Mon", 1),
                        TokenParser("Tue", 1),
                        TokenParser("Wed", 1),
                        TokenParser("Thu", 1),
                        TokenParser("Fri", 1),
                        TokenParser("Sat", 1),
                        TokenParser("Sun", 1)
                    )
                    val separator = DayNameSeparator.INSTANCE
                    val start = 0
                    var matched: ParseResult? = null
                    var candidate = 0
                    // The names are tried in order from the same start. Each ParseException moves
                    // on to the next candidate, and the first match wins.
                    while (candidate < dayNames.size) {
                        try {
                            matched = dayNames[candidate].invoke(ts, start) as ParseResult
                            break
                        } catch (e: ParseException) {
                            candidate++
                        }
                    }
                    // matched stays null only when all seven names failed.
                    if (matched == null) {
                        throw ParseException(ts, "no alternatives matched", start)
                    }
                    val commaIndex = matched.pos
                    // ensureRemaining checks that a character exists at commaIndex before it is
                    // read.
                    CommonUtils.ensureRemaining(commaIndex, 1, ts)
                    val comma = ts[commaIndex]
                    if (comma != ',') {
                        throw ParseException(ts, "expected `,` found `" + comma + "`", commaIndex)
                    }
                    // These ParseResult pairs group the parsed pieces, but only their positions
                    // are used afterward; the prefix itself carries a null value.
                    val commaResult = ParseResult(commaIndex + 1, comma)
                    val dayAndComma = ParseResult(commaResult.pos, Pair(matched.value, commaResult.value))
                    val separatorResult = separator.invoke(ts, dayAndComma.pos) as ParseResult
                    val withSeparator = ParseResult(
                        separatorResult.pos,
                        Pair(dayAndComma.value, separatorResult.value)
                    )
                    prefix = ParseResult(withSeparator.pos, null)
                }
            }
            if (prefix == null) {
                prefix = ParseResult(0, null)
            }

            // The day is a number limited to 1..31 and is read after the optional prefix, so with
            // no prefix it starts at index 0.
            val dayResult = NumberParser(1, IntRange(1, 31)).invoke(ts, prefix.pos) as ParseResult
            val day = (dayResult.value as Number).toInt()
            val monthStart = (DaySeparator.INSTANCE.invoke(ts, dayResult.pos) as ParseResult).pos
            val monthResult = BuiltinParser.MONTH.invoke(ts, monthStart) as ParseResult
            val monthEnd = monthResult.pos
            val month = (monthResult.value as Number).toInt()
            val digit = BuiltinParser.DIGIT
            // Each separator parser only advances the position between fields: day to month, month
            // to year, and year to time.
            val yearStart = (MonthSeparator.INSTANCE.invoke(ts, monthEnd) as ParseResult).pos
            val yearResult = NumberParser(4, 4, digit, 1).invoke(ts, yearStart) as ParseResult
            val yearEnd = yearResult.pos
            val year = (yearResult.value as Number).toInt()
            val timeStart = (YearSeparator.INSTANCE.invoke(ts, yearEnd) as ParseResult).pos
            // The time is read with the zoned parser, and its offset seconds are passed to the
            // conversion together with the date fields.
            val time = (BuiltinParser.ZONED_TIME.invoke(ts, timeStart) as ParseResult).value as ParsedTime

            return DatetimeConversions.toInstant(
                ParsedDatetime(
                    year,
                    month,
                    day,
                    time.hour,
                    time.minute,
                    time.second,
                    time.nanosecond,
                    time.offsetSeconds
                )
            )
        }

        @JvmStatic
        fun toPath(text: String, normalize: Boolean): FilePath {
            // The text is written into a buffer as UTF-8 so PathSyntax.toPath can work on bytes,
            // and normalize is passed through unchanged.
            val buffer = TextBuffer()
            buffer.writeUtf8(text)
            return PathSyntax.toPath(buffer, normalize)
        }

        @JvmStatic
        fun deleteSurroundingText(
            inputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // This stays false on every early exit: null arguments, negative lengths, an unset or
            // non-collapsed selection, an invalid surrogate walk, or a range with no
            // EmojiGlyphSpan.
            var deleted = false
            if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
                var selectionStart = Selection.getSelectionStart(editable)
                var selectionEnd = Selection.getSelectionEnd(editable)
                // Only a collapsed cursor qualifies; a selection that spans text is left alone.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var rangeEnd: Int
                    if (inCodePoints) {
                        // Steps back over whole code points; -1 marks an invalid start or an unpaired surrogate
                        var remainingBefore = Math.max(beforeLength, 0)
                        val textLength = editable.length
                        run backward@{
                            // A start outside 0..length skips the walk and ends as -1.
                            if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                                invalid@ while (true) {
                                    // pendingLowSurrogate means a low surrogate was just passed
                                    // and its high half must come next. Counting a finished pair
                                    // breaks to the outer loop, which clears the flag.
                                    var pendingLowSurrogate = false
                                    while (true) {
                                        if (remainingBefore == 0) {
                                            return@backward
                                        }
                                        // Reaching the start of the text while code points are
                                        // still owed clamps the start to 0, unless this happens in
                                        // the middle of a pair.
                                        if (--selectionStart < 0) {
                                            if (pendingLowSurrogate) {
                                                break@invalid
                                            }
                                            selectionStart = 0
                                            return@backward
                                        }
                                        val ch = editable[selectionStart]
                                        if (pendingLowSurrogate) {
                                            if (!Character.isHighSurrogate(ch)) {
                                                break@invalid
                                            }
                                            remainingBefore--
                                            break
                                        }
                                        if (!Character.isSurrogate(ch)) {
                                            remainingBefore--
                                            continue
                                        }
                                        if (Character.isHighSurrogate(ch)) {
                                            break@invalid
                                        }
                                        // Example: text a, b and one surrogate pair, cursor at 4,
                                        // beforeLength 1. Index 3 is the low half and sets this
                                        // flag, index 2 is the high half and uses up the count, so
                                        // the range starts at 2.
                                        pendingLowSurrogate = true
                                    }
                                }
                            }
                            selectionStart = -1
                        }
                        // Steps forward over whole code points; -1 marks an invalid end or an unpaired surrogate
                        var remainingAfter = Math.max(afterLength, 0)
                        rangeEnd = editable.length
                        run forward@{
                            if (selectionEnd >= 0 && rangeEnd >= selectionEnd && remainingAfter >= 0) {
                                invalid@ while (true) {
                                    // This walk mirrors the backward one: a high surrogate must be
                                    // followed by a low one, and a lone low surrogate makes the
                                    // range invalid.
                                    var pendingHighSurrogate = false
                                    while (true) {
                                        if (remainingAfter == 0) {
                                            // rangeEnd becomes the walked-to end. Reaching the end
                                            // of the text early leaves rangeEnd at the text
                                            // length, which then equals selectionEnd.
                                            rangeEnd = selectionEnd
                                            return@forward
                                        }
                                        if (selectionEnd >= rangeEnd) {
                                            if (pendingHighSurrogate) {
                                                break@invalid
                                            }
                                            return@forward
                                        }
                                        val ch = editable[selectionEnd]
                                        if (pendingHighSurrogate) {
                                            if (!Character.isLowSurrogate(ch)) {
                                                break@invalid
                                            }
                                            remainingAfter--
                                            selectionEnd++
                                            break
                                        }
                                        if (!Character.isSurrogate(ch)) {
                                            remainingAfter--
                                            selectionEnd++
                                            continue
                                        }
                                        if (Character.isLowSurrogate(ch)) {
                                            break@invalid
                                        }
                                        selectionEnd++
                                        pendingHighSurrogate = true
                                    }
                                }
                            }
                            rangeEnd = -1
                        }
                        // An invalid walk in either direction returns without changing the text.
                        if (selectionStart == -1 || rangeEnd == -1) {
                            return deleted
                        }
                    } else {
                        // UTF-16 unit mode only clamps to the text bounds and does not look at
                        // surrogates; the span widening below extends the range to whole emoji
                        // spans.
                        selectionStart = Math.max(selectionStart - beforeLength, 0)
                        rangeEnd = Math.min(selectionEnd + afterLength, editable.length)
                    }
                    // Text is deleted only when the range overlaps at least one EmojiGlyphSpan;
                    // otherwise false is returned and the text is unchanged.
                    val spans = editable.getSpans(
                        selectionStart,
                        rangeEnd,
                        EmojiGlyphSpan::class.java
                    )
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Each span widens the range to its full extent, so an emoji that is
                            // only partly covered is removed whole.
                            selectionStart = Math.min(spanStart, selectionStart)
                            rangeEnd = Math.max(spanEnd, rangeEnd)
                        }
                        val startIndex = Math.max(selectionStart, 0)
                        val endIndex = Math.min(rangeEnd, editable.length)
                        // The delete is wrapped in a batch edit on the input connection, with
                        // begin before and end after the editable change.
                        inputConnection.beginBatchEdit()
                        editable.delete(startIndex, endIndex)
                        inputConnection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

        @JvmStatic
        fun now2(): Timestamp {
            // Reads the system clock once per call; nothing is cached.
            val instant = Instant.now()
            return Timestamp(instant)
        }

        @JvmStatic
        fun getCookieManager(): CookieManager? {
            val myUid = android.os.Process.myUid()
            // For uid 0 or 1000, null is returned without touching CookieManager.
            if (myUid == 0 || myUid == 1000) {
                return null
            }
            // Any Throwable from getInstance is logged, reported under the key
            // ApiLevelUtil.getCookieManager and turned into null, so callers must handle null on
            // both paths.
            return try {
                CookieManager.getInstance()
            } catch (error: Throwable) {
                AdsLog.error("Failed to obtain CookieManager.", error)
                AdsServices.INSTANCE.exceptionReporter.report("ApiLevelUtil.getCookieManager", error)
                null
            }
        }

    }
}
