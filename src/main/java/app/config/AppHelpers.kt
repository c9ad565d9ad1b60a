/*
 * Collects static helpers plus an abstract base whose subclasses supply toggles, input filters and
 * a snapshot. The companion builds serial descriptors with name checks, loads a module class by
 * name, expands a leading tilde to a home directory, and formats colors and header lists. It also
 * unwraps XML query responses, converts time units, computes an HMAC and decodes a binary mesh
 * payload into mesh groups. runPlatformTask and the instance method runInSpan share one pattern:
 * pick a parent context, run work under a span element, mark cancellation or record other failures
 * on the span, rethrow, and close the span in every case.
 */
package app.config

import adlog.AdLog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.StrictMode
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.TypedValue
import attributes.AttributeSet
import attributes.EmptyAttributes
import aws.smithy.kotlin.runtime.serde.DeserializationException
import bits.BitReader
import com.bumptech.glide.module.GlideModule
import com.google.android.gms.internal.ads.Nb
import contexts.ContextHolder
import contexts.ContextHolderElement
import contexts.ContextHolders
import coroutinectx.ContextSupport
import descriptors.BuiltDescriptor
import descriptors.ClassDescriptorBuilder
import descriptors.Descriptor
import descriptors.PrimitiveKinds
import descriptors.StructureKinds
import hashing.HashFunction
import java.lang.reflect.InvocationTargetException
import java.security.SecureRandom
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import java.util.zip.Inflater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.withContext
import lookup.TelemetryLookup
import media.ByteReader
import media.DataUtils
import meshes.MeshGroup
import metrics.MetricRecorder
import app.ads.util.AdsMiscUtils
import org.xmlpull.v1.XmlPullParserException
import platform.OsPlatform
import platform.Platform
import platform.PlatformListener
import projection.SampleBlock
import app.ads.HttpRange
import scopes.SnapshotScope
import serialnames.PrimitiveDescriptor
import serialnames.SerialNameMap
import snapshots.Snapshot
import spanrecord.SpanRecorder
import spans.SpanElement
import spans.Spans
import tasks.PlatformTask
import telemetry.DefaultTelemetry
import telemetry.SpanContextElement
import telemetry.TelemetryAware
import telemetry.TelemetrySource
import typed.TypeEntry
import xmlreader.XmlTagReader

/**
 * Subclasses implement the abstract toggles, filter wrappers and snapshot accessors; runInSpan is
 * the only concrete instance method, and it depends on getSnapshot returning a snapshot whose
 * scope and result are usable.
 */
abstract class AppHelpers {
    abstract fun isReady(): Boolean
    abstract fun setChecked(b: Boolean)
    abstract fun applyInputFilters(a: Array<out InputFilter>?): Array<out InputFilter>?
    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?
    abstract fun setSelected(b: Boolean)

    companion object {
        // Rejects blank names and the CLASS kind, which has its own builder. It then runs the
        // builder lambda before reading the element count, so the count reflects every element the
        // lambda added. For example, a lambda adding two elements yields a descriptor with element
        // count 2, with the type parameters copied into a list.
        @JvmStatic
        fun buildDescriptor(serialName: String, kind: AppUtils, typeParameters: Array<Descriptor>, builder: (ClassDescriptorBuilder) -> Unit): BuiltDescriptor {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            if (kind == StructureKinds.CLASS) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val builderImpl = ClassDescriptorBuilder(serialName)
            builder(builderImpl)
            return BuiltDescriptor(serialName, kind, builderImpl.elements.size, typeParameters.toList(), builderImpl)
        }

        // Applies the same checks as buildDescriptor with an empty builder, so the result has zero
        // elements; passing StructureKinds.CLASS still throws.
        @JvmStatic
        fun buildDescriptorWithoutBuilder(serialName: String, kind: AppUtils, typeParameters: Array<Descriptor>): BuiltDescriptor {
            return buildDescriptor(serialName, kind, typeParameters) { }
        }

        // Counterpart for the CLASS kind: only the blank-name check applies, and the kind is fixed
        // to StructureKinds.CLASS.
        @JvmStatic
        fun buildClassDescriptor(serialName: String, typeParameters: Array<Descriptor>, builder: (ClassDescriptorBuilder) -> Unit): BuiltDescriptor {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            val builderImpl = ClassDescriptorBuilder(serialName)
            builder(builderImpl)
            return BuiltDescriptor(serialName, StructureKinds.CLASS, builderImpl.elements.size, typeParameters.toList(), builderImpl)
        }

        // Creates a primitive descriptor of PrimitiveKinds.defaultKind after making sure the name
        // cannot be mistaken for a serializer already listed in SerialNameMap.serializers.
        @JvmStatic
        fun primitiveDescriptor(serialName: String): PrimitiveDescriptor {
            val kind = PrimitiveKinds.defaultKind
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            // Each registered class is compared by its capitalized simple name, both bare and with
            // a kotlin. prefix, ignoring case. If capitalize returns Int for a registered class,
            // both "Int" and "kotlin.int" are rejected, while "my.Int" passes.
            for (kClass in SerialNameMap.serializers.keys) {
                // The non-null assertion throws for classes without a simple name, such as
                // anonymous ones, so every key must be a named class.
                val simpleName = kClass.simpleName!!
                val serializerName = SerialNameMap.capitalize(simpleName)
                if (serialName.equals("kotlin.$serializerName", ignoreCase = true) || serialName.equals(serializerName, ignoreCase = true)) {
                    throw IllegalArgumentException(
                        """
                The name of serial descriptor should uniquely identify associated serializer.
                For serial name $serialName there already exist ${SerialNameMap.capitalize(serializerName)}Serializer.
                Please refer to SerialDescriptor documentation for additional information.
            """.trimIndent()
                    )
                }
            }
            return PrimitiveDescriptor(serialName, kind)
        }

        // Loads the named class, creates it through its no-argument constructor and checks that it
        // implements GlideModule; the instance is neither returned nor stored. A missing class
        // becomes IllegalArgumentException, and every reflective failure becomes RuntimeException.
        @JvmStatic
        fun instantiateByName(className: String) {
            val clazz: Class<*>
            try {
                clazz = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }

            val module: Any
            try {
                // getDeclaredConstructor finds a no-argument constructor of any visibility, but
                // newInstance still fails with IllegalAccessException when that constructor is not
                // accessible.
                val constructor = clazz.getDeclaredConstructor()
                module = constructor.newInstance()
            } catch (e: InstantiationException) {
                // throwModuleInstantiationError always throws; the return only lets Kotlin see
                // that module is assigned on the path that continues.
                throwModuleInstantiationError(clazz, e)
                return
            } catch (e: IllegalAccessException) {
                throwModuleInstantiationError(clazz, e)
                return
            } catch (e: NoSuchMethodException) {
                throwModuleInstantiationError(clazz, e)
                return
            } catch (e: InvocationTargetException) {
                throwModuleInstantiationError(clazz, e)
                return
            }
            if (module !is GlideModule)
                throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }

        // Declared with a Unit return, so callers add their own return to end the path, even
        // though this method never returns normally.
        @JvmStatic
        fun throwModuleInstantiationError(clazz: Class<*>, e: ReflectiveOperationException) {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
        }

        // Replaces a leading tilde with the user's home directory and returns other paths
        // unchanged. For example, "~/docs" with HOME set to /home/u gives /home/u/docs. The
        // platform must be an OsPlatform or the cast throws ClassCastException, and
        // IllegalStateException is thrown when no source yields a home.
        @JvmStatic
        fun expandHomePath(path: String, platform: Platform): String {
            if (!path.trim().startsWith('~')) {
                return path
            }
            // OS families 2 and 5 fall back to the Windows-style variables.
            val home: String? = when ((platform as OsPlatform).osInfo().family.ordinal) {
                2, 5 -> {
                    // The lookup order here is HOME, then USERPROFILE, then HOMEDRIVE joined with
                    // HOMEPATH (only when both are set), then the user.home system property.
                    platform.getenv("HOME")
                        ?: platform.getenv("USERPROFILE")
                        ?: platform.getenv("HOMEDRIVE")?.let { drive ->
                            platform.getenv("HOMEPATH")?.let { path -> drive + path }
                        }
                        ?: System.getProperty("user.home")
                }
                else -> {
                    // Other families try only HOME and then user.home.
                    platform.getenv("HOME")
                        ?: System.getProperty("user.home")
                }
            }
            if (home == null) throw IllegalStateException("Unable to determine user home directory")
            // substring(1) drops just the tilde, so "~" alone becomes the bare home directory.
            return home + path.substring(1)
        }

        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureFlags.enabled
        }

        // Returns a new list without any pair whose name matches, ignoring case; the input list is
        // left unchanged. For example, removing "content-type" from [(Content-Type, a), (Host, b)]
        // leaves [(Host, b)].
        @JvmStatic
        fun withoutName(name: String, list: List<Pair<String, String>>): ArrayList<Pair<String, String>> {
            return list.filterTo(ArrayList()) { !it.first.equals(name, ignoreCase = true) }
        }

        // Formats an ARGB int as an rgba string with alpha scaled to 0..1 at three decimals;
        // Locale.US keeps the decimal separator a dot. For example, 0x80FF0000 gives
        // rgba(255,0,0,0.502), since 128 / 255 is about 0.502.
        @JvmStatic
        fun colorToRgba(color: Int): String {
            return String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0
            )
        }

        // Writes each pair as "name: value" and ends every line, the last one included, with CRLF.
        // For example, [(A, 1), (B, 2)] gives "A: 1", CRLF, "B: 2", CRLF, and an empty list gives
        // a lone CRLF.
        @JvmStatic
        fun joinHeaderLines(list: List<Pair<String, String>>): String {
            return list.joinToString("\r\n") { "${it.first}: ${it.second}" } + "\r\n"
        }

        // Checks the XML envelope of a query-style response: the reader must sit on the Response
        // tag, and the next tag it yields must be the Result tag, which is returned so the caller
        // can read the payload. For operation Describe, the expected tags are DescribeResponse and
        // DescribeResult. Any other root, or a missing result tag, throws DeserializationException
        // naming what was found.
        @JvmStatic
        fun unwrapQueryResult(reader: XmlTagReader, operationName: String): XmlTagReader {
            val responseTag = operationName + "Response"
            val resultTag = operationName + "Result"
            if (reader.tagName() != responseTag) {
                throw DeserializationException("invalid root, expected $responseTag; found `${reader.token}`")
            }
            val result = reader.nextTag()
            if (result == null || result.tagName() != resultTag) {
                throw DeserializationException("invalid result, expected $resultTag; found `${result?.token}`")
            }
            return result
        }

        /** Returns every entry whose name occurs more than once. */
        @JvmStatic
        fun duplicateEntries(list: List<Pair<String, String>>): List<Pair<String, String>> {
            // Grouping compares names exactly, unlike withoutName, and keeps first-seen order, so
            // [(a,1),(b,2),(a,3)] gives [(a,1),(a,3)].
            return list.groupBy { it.first }.filter { it.value.size > 1 }.values.flatten()
        }

        // Runs the callable with disk reads and writes permitted on the current thread, building
        // the relaxed policy from the current one so its other settings stay. The finally block
        // restores the saved policy whether the call returns or throws. Any Throwable is logged,
        // handed with a label to Nb.a(context), and turned into null, so a null result may mean
        // failure or a null from the callable.
        @JvmStatic
        fun <T> runWithLaxStrictMode(context: Context, callable: Callable<T>): T? {
            return try {
                val threadPolicy = StrictMode.getThreadPolicy()
                try {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build()
                    )
                    callable.call()
                } finally {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
            } catch (e: Throwable) {
                AdLog.error("Unexpected exception.", e)
                Nb.a(context).b("StrictModeUtil.runWithLaxStrictMode", e)
                null
            }
        }

        // Treats the lists as equal when each pair of one appears somewhere in the other, and
        // every pair duplicated in the first is also among the duplicates of the second. Counts
        // are not matched exactly: [x, x] against [x] is false because x has no duplicate in the
        // second list, but [x, x] against [x, x, x] is true.
        @JvmStatic
        fun sameEntries(list: List<Pair<String, String>>, other: List<Pair<String, String>>): Boolean {
            return list.all { entry -> other.any { it == entry } } &&
                other.all { entry -> list.any { it == entry } } &&
                duplicateEntries(list).all { group -> duplicateEntries(other).any { group == it } }
        }

        // Keeps one type entry across repeated reads. A different entry, compared by identity,
        // arriving after one is already set throws XmlPullParserException with both names and the
        // raw data of value. Otherwise the current entry is returned, or the candidate when none
        // is set yet; both null gives null.
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun resolveType(value: TypedValue, current: TypeEntry?, candidate: TypeEntry?, expectedName: String, foundName: String): TypeEntry? {
            if (current != null && current !== candidate) {
                throw XmlPullParserException("Type is $expectedName but found $foundName: ${value.data}")
            }
            return current ?: candidate
        }

        // Converts a fractional value by asking TimeUnit how many target units one source unit
        // holds. When that truncates to zero because the source unit is finer, it divides by how
        // many source units one target unit holds instead. For example, 1500 milliseconds to
        // seconds takes the second branch and gives 1500 / 1000 = 1.5, while 2 seconds to
        // milliseconds gives 2 * 1000 = 2000.
        @JvmStatic
        fun convertTime(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            val targetTimeUnit = targetUnit.toTimeUnit()
            val sourceTimeUnit = sourceUnit.toTimeUnit()
            val sourceInTargets = targetTimeUnit.convert(1L, sourceTimeUnit)
            if (sourceInTargets > 0L) {
                return value * sourceInTargets
            }
            return value / sourceTimeUnit.convert(1L, targetTimeUnit)
        }

        // TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE
        // on overflow, so 1999 milliseconds to seconds gives 1.
        @JvmStatic
        fun convertTimeCount(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        }

        // Uses the same whole-unit conversion with the same truncation and saturation; for
        // example, 3 minutes to seconds gives 180.
        @JvmStatic
        fun convertTimeAmount(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        }

        // Follows the HMAC construction. An over-long key is replaced by AdsMiscUtils.hash of it
        // and then zero-padded to the block size. The result is hash(key xor 0x36 bytes, message)
        // fed into hash(key xor 0x5c bytes, inner digest). With a 64-byte block, a 20-byte key
        // gets 44 zero bytes appended. One hash object serves both passes, so digest() must leave
        // it ready for fresh input.
        @JvmStatic
        fun hmac(key: ByteArray, message: ByteArray, hashSupplier: () -> HashFunction): ByteArray {
            val hashFunction = hashSupplier()
            var keyBytes = key
            val blockSize = hashFunction.blockSize()
            if (keyBytes.size > blockSize) {
                keyBytes = AdsMiscUtils.hash(hashFunction, keyBytes)
            }
            // copyOf pads with zero bytes up to the block length; a key of exactly the block size
            // is used as is.
            if (keyBytes.size < blockSize) {
                keyBytes = keyBytes.copyOf(blockSize)
            }
            // Inner and outer padded keys.
            val innerLength = keyBytes.size
            val innerKey = ByteArray(innerLength)
            for (i in 0 until innerLength) {
                innerKey[i] = (keyBytes[i].toInt() xor 0x36).toByte()
            }
            val outerLength = keyBytes.size
            val outerKey = ByteArray(outerLength)
            for (i in 0 until outerLength) {
                outerKey[i] = (keyBytes[i].toInt() xor 0x5c).toByte()
            }
            // The inner pass runs first because its digest is input to the outer pass, so the two
            // update-and-digest sequences cannot be swapped.
            hashFunction.update(innerKey, 0, innerLength)
            hashFunction.update(message, 0, message.size)
            val innerHash = hashFunction.digest()
            hashFunction.update(outerKey, 0, outerLength)
            hashFunction.update(innerHash, 0, innerHash.size)
            return hashFunction.digest()
        }

        // Runs the task in a coroutine context carrying a span element and a context holder, and
        // reports the outcome on the span, which is Spans.NONE. Cancellation sets the attribute
        // cancelled to true and any other exception is recorded; in both cases the exception is
        // rethrown, and the span is closed in finally.
        @JvmStatic
        suspend fun runPlatformTask(platform: Platform, name: String, task: PlatformTask): Any? {
            val context = coroutineContext
            TelemetryLookup.telemetryOf(context).tracerProvider()
            ContextSupport.readContext(context)
            val span = Spans.NONE
            try {
                var parentContext: CoroutineContext = EmptyCoroutineContext
                val element = context[SpanContextElement.Key]
                // A telemetry with a context manager gets a fresh holder element over
                // ContextHolders.DEFAULT. Otherwise an existing holder element in the caller's
                // context is carried over, and with neither, the parent context stays empty.
                val holder: ContextHolder? = if (element?.telemetry?.contextManager() != null) ContextHolders.DEFAULT else null
                if (holder != null) {
                    parentContext = ContextHolderElement(holder)
                } else {
                    val existing = context[ContextHolderElement.Key]
                    if (existing != null) {
                        parentContext = existing
                    }
                }
                // withContext merges these elements into the caller's context, so other elements
                // such as the dispatcher and job stay in effect while the task runs.
                return withContext(SpanElement(span) + parentContext) {
                    task.execute(platform, name)
                }
            } catch (e: Exception) {
                if (e is CancellationException) {
                    SpanRecorder.setAttribute(span, "cancelled", true)
                } else {
                    SpanRecorder.recordException(span, e)
                }
                throw e
            } finally {
                span.close()
            }
        }

        // Decodes a mesh payload into mesh groups, returning null instead of throwing whenever a
        // header, size or range check fails. The header is one zero byte, seven skipped bytes and
        // a four-byte encoding tag. The body, raw or inflated into a new reader, is a run of
        // size-prefixed boxes. Each mesh box holds a float coordinate table, five-column entries
        // that index into it, and sub-meshes that index into the entries.
        @JvmStatic
        fun parseMeshes(input: ByteReader): ArrayList<MeshGroup>? {
            var reader = input
            if (input.readUnsignedByte() != 0) {
                return null
            }
            input.skipBytes(7)
            val encoding = input.readInt()
            // 1684433976 marks a deflate-compressed payload, 1918990112 an uncompressed one.
            if (encoding == 1684433976) {
                reader = ByteReader()
                // Inflater(true) expects raw deflate data with no zlib header or checksum, and
                // end() in finally frees its native memory even when inflation throws.
                val inflater = Inflater(true)
                val inflated = try {
                    DataUtils.inflate(input, reader, inflater)
                } finally {
                    inflater.end()
                }
                if (!inflated) {
                    return null
                }
            } else if (encoding != 1918990112) {
                return null
            }
            val meshes = ArrayList<MeshGroup>()
            var position = reader.position
            val limit = reader.limit
            while (position < limit) {
                // The box size counts from the box start, so a box of size 40 at position 100 ends
                // at 140; a size that does not move forward or runs past the limit stops parsing.
                val end = reader.readInt() + position
                if (end <= position || end > limit) {
                    return null
                }
                // Boxes of type 1835365224 hold a mesh; any other box is skipped.
                if (reader.readInt() == 1835365224) {
                    // The labelled run lets any failed check return null from the block; the elvis
                    // after it then returns null from parseMeshes, so one bad mesh box discards
                    // the whole payload.
                    val mesh = run mesh@{
                        // Each count is capped before any array is sized from it.
                        val vertexCount = reader.readInt()
                        if (vertexCount > 10000) {
                            return@mesh null
                        }
                        val coordinates = FloatArray(vertexCount)
                        for (i in 0 until vertexCount) {
                            coordinates[i] = Float.fromBits(reader.readInt())
                        }
                        val entryCount = reader.readInt()
                        if (entryCount > 32000) {
                            return@mesh null
                        }
                        val log2 = Math.log(2.0)
                        // Each column delta uses ceil(log2(2 * vertexCount)) bits, which fits the
                        // zigzag form of any difference smaller in size than vertexCount; with 100
                        // vertices that is ceil(log2 200) = 8 bits.
                        val coordinateBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
                        val data = reader.data
                        val bits = BitReader(data, data.size, 1, 0.toByte())
                        // The bit stream starts at the byte following the entry count, given as a
                        // bit offset.
                        bits.setBitPosition(reader.position * 8)
                        val entries = FloatArray(entryCount * 5)
                        // previous keeps the last decoded index per column, so each of the five
                        // columns is delta-coded on its own.
                        val previous = IntArray(5)
                        var entryIndex = 0
                        for (i in 0 until entryCount) {
                            for (j in 0 until 5) {
                                // Zigzag-encoded delta against the previous value in this column.
                                val delta = bits.readBits(coordinateBits)
                                // Zigzag decoding maps 0, 1, 2, 3, 4 to 0, -1, 1, -2, 2. A raw
                                // value of 5 gives 2 xor -1 = -3, so with a previous index of 10
                                // the result is 7.
                                val index = ((delta shr 1) xor -(delta and 1)) + previous[j]
                                if (index >= vertexCount || index < 0) {
                                    return@mesh null
                                }
                                entries[entryIndex] = coordinates[index]
                                previous[j] = index
                                entryIndex++
                            }
                        }
                        // Realign to the next byte boundary.
                        bits.setBitPosition((bits.bitPosition() + 7) and 7.inv())
                        val subMeshCount = bits.readBits(32)
                        val subMeshes = arrayOfNulls<SampleBlock>(subMeshCount)
                        for (i in 0 until subMeshCount) {
                            val kind = bits.readBits(8)
                            val variant = bits.readBits(8)
                            val indexCount = bits.readBits(32)
                            if (indexCount > 128000) {
                                return@mesh null
                            }
                            // Sub-mesh indices address entries, so their width comes from
                            // entryCount; unlike the per-column deltas above, a single running
                            // index is shared by all of a sub-mesh's deltas.
                            val indexBits = Math.ceil(Math.log(entryCount * 2.0) / log2).toInt()
                            val positions = FloatArray(indexCount * 3)
                            val textureCoordinates = FloatArray(indexCount * 2)
                            var index = 0
                            for (k in 0 until indexCount) {
                                val delta = bits.readBits(indexBits)
                                index = ((delta shr 1) xor -(delta and 1)) + index
                                if (index < 0 || index >= entryCount) {
                                    return@mesh null
                                }
                                val positionOffset = k * 3
                                // Each entry is five floats: the first three fill the position
                                // triple and the last two the texture pair of output vertex k.
                                val entryOffset = index * 5
                                positions[positionOffset] = entries[entryOffset]
                                positions[positionOffset + 1] = entries[entryOffset + 1]
                                positions[positionOffset + 2] = entries[entryOffset + 2]
                                val textureOffset = k * 2
                                textureCoordinates[textureOffset] = entries[entryOffset + 3]
                                textureCoordinates[textureOffset + 1] = entries[entryOffset + 4]
                            }
                            subMeshes[i] = SampleBlock(kind, positions, textureCoordinates, variant)
                        }
                        MeshGroup(subMeshes)
                    } ?: return null
                    meshes.add(mesh)
                }
                // Every box, mesh or not, resumes at its declared end, so a skipped box body or
                // trailing bytes inside a mesh box do not shift the next box.
                reader.setPosition(end)
                position = end
            }
            return meshes
        }

        @JvmStatic
        fun recordSeconds(recorder: MetricRecorder, value: Duration, attributes: AttributeSet = EmptyAttributes) {
            // Intentionally records nothing.
        }
    }



    /**
     * runInSpan reads the snapshot through this accessor once per call, before anything else.
     */
    abstract fun getSnapshot(): Snapshot
    abstract suspend fun executeWithCallbacks(snapshot: Snapshot, onSuccess: PlatformListener, onError: PlatformListener): Any?
    abstract fun setSnapshot(snapshot: Snapshot)

    /**
     * Runs a non-suspending block against the snapshot's scope inside the same span and
     * context-holder setup as runPlatformTask, then returns snapshot.result() only after the block
     * finishes. When the block throws, the span records the cancellation or the exception, the
     * exception propagates, and no result is read.
     */
    suspend fun runInSpan(block: (SnapshotScope) -> Unit): Any? {
        val snapshot = getSnapshot()
        val scope = snapshot.scope()
        // Snapshots that are not TelemetryAware fall back to DefaultTelemetry.NONE, so telemetry
        // here is never null.
        val telemetry: TelemetrySource = (snapshot as? TelemetryAware)?.telemetry() ?: DefaultTelemetry.NONE
        telemetry.tracerProvider()
        val context = coroutineContext
        ContextSupport.readContext(context)
        val span = Spans.NONE
        try {
            var parentContext: CoroutineContext = EmptyCoroutineContext
            val element = context[SpanContextElement.Key]
            val holder: ContextHolder? = if (element?.telemetry?.contextManager() != null) ContextHolders.DEFAULT else null
            if (holder != null) {
                parentContext = ContextHolderElement(holder)
            } else {
                val existing = context[ContextHolderElement.Key]
                if (existing != null) {
                    parentContext = existing
                }
            }
            // The value of withContext is discarded; the method's result is read from the snapshot
            // after the span has been closed.
            withContext(SpanElement(span) + parentContext) {
                block(scope)
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                SpanRecorder.setAttribute(span, "cancelled", true)
            } else {
                SpanRecorder.recordException(span, e)
            }
            throw e
        } finally {
            span.close()
        }
        return snapshot.result()
    }
}
