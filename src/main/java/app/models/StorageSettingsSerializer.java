/*
 * Converts NullableUserSettings to and from a structure in which every field may be null and every
 * element is optional. serialize walks the fields in index order and skips each null one unless
 * the encoder asks for defaults. deserialize reads keys in any order into locals and marks each
 * index it sees in one int bit mask. After closing the structure it builds the object and sets
 * each field according to the mask. Because a missing key and a null value both decode to null,
 * leaving nulls out on write loses nothing on read.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

/**
 * Reads and writes NullableUserSettings as 26 elements. Each element's index is fixed by its place in
 * the descriptor below. The same index is used in the encoder, in the decoder switch and bit mask,
 * and in the order of c(), so all four must change together.
 */
public final class StorageSettingsSerializer implements GeneratedSerializer {
	/**
	 * Declared above the static block, so it is already set when the block passes it to the
	 * descriptor; moving it below that block would pass null.
	 */
	public static final StorageSettingsSerializer INSTANCE = new StorageSettingsSerializer();
	/**
	 * Built once in the static block and shared by serialize, deserialize and getDescriptor.
	 */
	public static final PluginGeneratedSerialDescriptor descriptor;

	static {
		// The element count, 26, must equal the number of addElement calls below; the first
		// argument is the serial name of the structure.
		PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.StorageSettings", INSTANCE, 26);
		// Each element is added with true, marking it optional, so input may leave out any key and
		// deserialize still succeeds with that field null.
		desc.addElement("agreeTerms", true);
		desc.addElement("versionCodeUpdatePrompted", true);
		// These strings are the keys the format reads and writes; renaming one changes the key in
		// stored data, so old input with the former key would no longer map to this index.
		desc.addElement("unlockByPin", true);
		desc.addElement("unlockByPasswordErrorCount", true);
		desc.addElement("unlockByPasswordErrorTime", true);
		desc.addElement("importDeleteOriginalFiles", true);
		// The key is the string exactly as written here, devloperFakeVip at index 6 with decode
		// bit 64, and it must match stored data letter for letter.
		desc.addElement("devloperFakeVip", true);
		desc.addElement("devloperRandomImportingDate", true);
		desc.addElement("slideshowIntervalSeconds", true);
		desc.addElement("slideshowShuffle", true);
		desc.addElement("slideshowRepeat", true);
		desc.addElement("albumViewType", true);
		desc.addElement("fingerprintKeyEncrypted", true);
		desc.addElement("emailResetQuestion", true);
		desc.addElement("emailResetAnswerEncryptedClient", true);
		// awsEnable opens the group of indices 15 to 19, and tencentEnable at 20 opens 20 to 24;
		// each group is one Boolean followed by four Strings.
		desc.addElement("awsEnable", true);
		desc.addElement("awsAccessKeyId", true);
		desc.addElement("awsSecretAccessKey", true);
		desc.addElement("awsRegion", true);
		desc.addElement("awsBucket", true);
		desc.addElement("tencentEnable", true);
		desc.addElement("tencentSecretId", true);
		desc.addElement("tencentSecretKey", true);
		desc.addElement("tencentRegion", true);
		desc.addElement("tencentBucket", true);
		// adUnlocks is the last element, index 25, and the only one that is a nested object rather
		// than a Boolean, Integer or String.
		desc.addElement("adUnlocks", true);
		descriptor = desc;
	}

	/**
	 * Writes the 26 fields in index order; a null field is left out unless the encoder's
	 * shouldEncodeElementDefault returns true for that index, in which case the null itself is
	 * written.
	 */
	@Override
	public void serialize(Encoder encoder, Object value) {
		NullableUserSettings storageSettings = (NullableUserSettings) value;
		Intrinsics.checkNotNullParameter(encoder, "encoder");
		Intrinsics.checkNotNullParameter(storageSettings, "value");
		// The descriptor is read into a local once; every call below passes this same object so
		// the encoder knows which structure and element each write belongs to.
		PluginGeneratedSerialDescriptor serialDesc = descriptor;
		// All element writes go through this CompositeEncoder, and endStructure at the end closes
		// it.
		CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);
		// Asked per index before the field is read; with agreeTerms null and a false answer, key 0
		// is skipped, while a true answer writes it as null.
		boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 0);
		Boolean agreeTerms = storageSettings.agreeTerms;
		// null is treated as the default for every field here, which matches deserialize: a
		// skipped key comes back as null.
		if (shouldEncodeElementDefault || agreeTerms != null) {
			// Boolean fields use BooleanSerializer.INSTANCE, Integer fields use IntSerializer.INSTANCE and String fields use
			// StringSerializer.INSTANCE. The decoder must use the same serializer at each index.
			beginStructure.encodeNullableSerializableElement(serialDesc, 0, BooleanSerializer.INSTANCE, agreeTerms);
		}
		boolean shouldEncodeElementDefault2 = beginStructure.shouldEncodeElementDefault(serialDesc, 1);
		Integer versionCodeUpdatePrompted = storageSettings.versionCodeUpdatePrompted;
		if (shouldEncodeElementDefault2 || versionCodeUpdatePrompted != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, versionCodeUpdatePrompted);
		}
		boolean shouldEncodeElementDefault3 = beginStructure.shouldEncodeElementDefault(serialDesc, 2);
		Boolean unlockByPin = storageSettings.unlockByPin;
		if (shouldEncodeElementDefault3 || unlockByPin != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 2, BooleanSerializer.INSTANCE, unlockByPin);
		}
		boolean shouldEncodeElementDefault4 = beginStructure.shouldEncodeElementDefault(serialDesc, 3);
		Integer unlockByPasswordErrorCount = storageSettings.unlockByPasswordErrorCount;
		// Only null is skipped; a count of 0 is a real value and is written even when
		// shouldEncodeElementDefault is false, so 0 and missing stay distinct after a round trip.
		if (shouldEncodeElementDefault4 || unlockByPasswordErrorCount != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 3, IntSerializer.INSTANCE, unlockByPasswordErrorCount);
		}
		boolean shouldEncodeElementDefault5 = beginStructure.shouldEncodeElementDefault(serialDesc, 4);
		// unlockByPasswordErrorTime is carried as a String at index 4; this class does no parsing
		// of it as a time.
		String unlockByPasswordErrorTime = storageSettings.unlockByPasswordErrorTime;
		if (shouldEncodeElementDefault5 || unlockByPasswordErrorTime != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, unlockByPasswordErrorTime);
		}
		boolean shouldEncodeElementDefault6 = beginStructure.shouldEncodeElementDefault(serialDesc, 5);
		Boolean importDeleteOriginalFiles = storageSettings.importDeleteOriginalFiles;
		if (shouldEncodeElementDefault6 || importDeleteOriginalFiles != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 5, BooleanSerializer.INSTANCE, importDeleteOriginalFiles);
		}
		boolean shouldEncodeElementDefault7 = beginStructure.shouldEncodeElementDefault(serialDesc, 6);
		Boolean devloperFakeVip = storageSettings.devloperFakeVip;
		if (shouldEncodeElementDefault7 || devloperFakeVip != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 6, BooleanSerializer.INSTANCE, devloperFakeVip);
		}
		boolean shouldEncodeElementDefault8 = beginStructure.shouldEncodeElementDefault(serialDesc, 7);
		Boolean devloperRandomImportingDate = storageSettings.devloperRandomImportingDate;
		if (shouldEncodeElementDefault8 || devloperRandomImportingDate != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 7, BooleanSerializer.INSTANCE, devloperRandomImportingDate);
		}
		boolean shouldEncodeElementDefault9 = beginStructure.shouldEncodeElementDefault(serialDesc, 8);
		// slideshowIntervalSeconds at index 8 is written as given; no range check is made, so 0 or
		// a negative number passes through unchanged.
		Integer slideshowIntervalSeconds = storageSettings.slideshowIntervalSeconds;
		if (shouldEncodeElementDefault9 || slideshowIntervalSeconds != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 8, IntSerializer.INSTANCE, slideshowIntervalSeconds);
		}
		boolean shouldEncodeElementDefault10 = beginStructure.shouldEncodeElementDefault(serialDesc, 9);
		Boolean slideshowShuffle = storageSettings.slideshowShuffle;
		if (shouldEncodeElementDefault10 || slideshowShuffle != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 9, BooleanSerializer.INSTANCE, slideshowShuffle);
		}
		boolean shouldEncodeElementDefault11 = beginStructure.shouldEncodeElementDefault(serialDesc, 10);
		Boolean slideshowRepeat = storageSettings.slideshowRepeat;
		if (shouldEncodeElementDefault11 || slideshowRepeat != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 10, BooleanSerializer.INSTANCE, slideshowRepeat);
		}
		boolean shouldEncodeElementDefault12 = beginStructure.shouldEncodeElementDefault(serialDesc, 11);
		// albumViewType is a free String at index 11; no set of allowed values is checked here.
		String albumViewType = storageSettings.albumViewType;
		if (shouldEncodeElementDefault12 || albumViewType != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 11, StringSerializer.INSTANCE, albumViewType);
		}
		boolean shouldEncodeElementDefault13 = beginStructure.shouldEncodeElementDefault(serialDesc, 12);
		String fingerprintKeyEncrypted = storageSettings.fingerprintKeyEncrypted;
		if (shouldEncodeElementDefault13 || fingerprintKeyEncrypted != null) {
			// The String at index 12 is written exactly as held; this serializer neither encrypts
			// nor decodes it.
			beginStructure.encodeNullableSerializableElement(serialDesc, 12, StringSerializer.INSTANCE, fingerprintKeyEncrypted);
		}
		boolean shouldEncodeElementDefault14 = beginStructure.shouldEncodeElementDefault(serialDesc, 13);
		String emailResetQuestion = storageSettings.emailResetQuestion;
		if (shouldEncodeElementDefault14 || emailResetQuestion != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, emailResetQuestion);
		}
		boolean shouldEncodeElementDefault15 = beginStructure.shouldEncodeElementDefault(serialDesc, 14);
		String emailResetAnswerEncryptedClient = storageSettings.emailResetAnswerEncryptedClient;
		if (shouldEncodeElementDefault15 || emailResetAnswerEncryptedClient != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 14, StringSerializer.INSTANCE, emailResetAnswerEncryptedClient);
		}
		boolean shouldEncodeElementDefault16 = beginStructure.shouldEncodeElementDefault(serialDesc, 15);
		Boolean awsEnable = storageSettings.awsEnable;
		if (shouldEncodeElementDefault16 || awsEnable != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 15, BooleanSerializer.INSTANCE, awsEnable);
		}
		boolean shouldEncodeElementDefault17 = beginStructure.shouldEncodeElementDefault(serialDesc, 16);
		String awsAccessKeyId = storageSettings.awsAccessKeyId;
		if (shouldEncodeElementDefault17 || awsAccessKeyId != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 16, StringSerializer.INSTANCE, awsAccessKeyId);
		}
		boolean shouldEncodeElementDefault18 = beginStructure.shouldEncodeElementDefault(serialDesc, 17);
		String awsSecretAccessKey = storageSettings.awsSecretAccessKey;
		if (shouldEncodeElementDefault18 || awsSecretAccessKey != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 17, StringSerializer.INSTANCE, awsSecretAccessKey);
		}
		boolean shouldEncodeElementDefault19 = beginStructure.shouldEncodeElementDefault(serialDesc, 18);
		String awsRegion = storageSettings.awsRegion;
		if (shouldEncodeElementDefault19 || awsRegion != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 18, StringSerializer.INSTANCE, awsRegion);
		}
		boolean shouldEncodeElementDefault20 = beginStructure.shouldEncodeElementDefault(serialDesc, 19);
		String awsBucket = storageSettings.awsBucket;
		if (shouldEncodeElementDefault20 || awsBucket != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 19, StringSerializer.INSTANCE, awsBucket);
		}
		// tencentEnable at index 20 is read into a local first, like every field, so the null test
		// and the write below see the same value.
		boolean shouldEncodeElementDefault21 = beginStructure.shouldEncodeElementDefault(serialDesc, 20);
		Boolean tencentEnable = storageSettings.tencentEnable;
		if (shouldEncodeElementDefault21 || tencentEnable != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 20, BooleanSerializer.INSTANCE, tencentEnable);
		}
		boolean shouldEncodeElementDefault22 = beginStructure.shouldEncodeElementDefault(serialDesc, 21);
		String tencentSecretId = storageSettings.tencentSecretId;
		if (shouldEncodeElementDefault22 || tencentSecretId != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 21, StringSerializer.INSTANCE, tencentSecretId);
		}
		boolean shouldEncodeElementDefault23 = beginStructure.shouldEncodeElementDefault(serialDesc, 22);
		String tencentSecretKey = storageSettings.tencentSecretKey;
		if (shouldEncodeElementDefault23 || tencentSecretKey != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 22, StringSerializer.INSTANCE, tencentSecretKey);
		}
		boolean shouldEncodeElementDefault24 = beginStructure.shouldEncodeElementDefault(serialDesc, 23);
		String tencentRegion = storageSettings.tencentRegion;
		if (shouldEncodeElementDefault24 || tencentRegion != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 23, StringSerializer.INSTANCE, tencentRegion);
		}
		boolean shouldEncodeElementDefault25 = beginStructure.shouldEncodeElementDefault(serialDesc, 24);
		String tencentBucket = storageSettings.tencentBucket;
		if (shouldEncodeElementDefault25 || tencentBucket != null) {
			beginStructure.encodeNullableSerializableElement(serialDesc, 24, StringSerializer.INSTANCE, tencentBucket);
		}
		boolean shouldEncodeElementDefault26 = beginStructure.shouldEncodeElementDefault(serialDesc, 25);
		AdUnlocks adUnlocks = storageSettings.adUnlocks;
		if (shouldEncodeElementDefault26 || adUnlocks != null) {
			// The nested AdUnlocks is written through AdUnlocksSerializer.INSTANCE, so that
			// serializer's own element layout applies inside element 25.
			beginStructure.encodeNullableSerializableElement(serialDesc, 25, AdUnlocksSerializer.INSTANCE, adUnlocks);
		}
		// Runs after the last element write even when every element was skipped, so an all-null
		// NullableUserSettings encodes as an empty structure when defaults are not requested.
		beginStructure.endStructure(serialDesc);
	}

	/**
	 * Reads keys in whatever order the input holds them, keeps each decoded value in a local and
	 * records its index in seen, then builds the result only after the structure is closed.
	 */
	@Override
	public Object deserialize(Decoder decoder) {
		Intrinsics.checkNotNullParameter(decoder, "decoder");
		PluginGeneratedSerialDescriptor serialDesc = descriptor;
		CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
		boolean reading = true;
		// Bit i of seen is set when index i was read, as 1 << i: index 0 gives 1, index 8 gives
		// 256, index 25 gives 33554432. The 26 bits fit within the 32-bit int.
		int seen = 0;
		// Every local starts null, the same value a missing key ends with, so a field's result is
		// null unless its key was read.
		Boolean agreeTerms = null;
		Integer versionCodeUpdatePrompted = null;
		Boolean unlockByPin = null;
		Integer unlockByPasswordErrorCount = null;
		String unlockByPasswordErrorTime = null;
		Boolean importDeleteOriginalFiles = null;
		Boolean devloperFakeVip = null;
		Boolean devloperRandomImportingDate = null;
		Integer slideshowIntervalSeconds = null;
		Boolean slideshowShuffle = null;
		Boolean slideshowRepeat = null;
		String albumViewType = null;
		String fingerprintKeyEncrypted = null;
		String emailResetQuestion = null;
		String emailResetAnswerEncryptedClient = null;
		Boolean awsEnable = null;
		String awsAccessKeyId = null;
		String awsSecretAccessKey = null;
		String awsRegion = null;
		String awsBucket = null;
		Boolean tencentEnable = null;
		String tencentSecretId = null;
		String tencentSecretKey = null;
		String tencentRegion = null;
		String tencentBucket = null;
		AdUnlocks adUnlocks = null;
		while (reading) {
			// Returns the index of the next key the input holds, matched by its name in the
			// descriptor, so keys may arrive in any order.
			int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
			switch (decodeElementIndex) {
				case -1:
					// Ending the loop here is the only normal exit; every other index either sets
					// a local or throws.
					reading = false;
					break;
				case 0:
					// The current local is passed as the previous value, so if the key appears
					// twice the decoder sees the earlier result, and the value returned replaces
					// the local.
					agreeTerms = (Boolean) beginStructure.decodeNullableSerializableElement(serialDesc, 0, BooleanSerializer.INSTANCE, agreeTerms);
					// Set even when the input holds an explicit null, so seen records that the key
					// was present, not that it had a value.
					seen |= 1;
					break;
				case 1:
					versionCodeUpdatePrompted = (Integer) beginStructure.decodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE,
							versionCodeUpdatePrompted);
					seen |= 2;
					break;
				case 2:
					unlockByPin = (Boolean) beginStructure.decodeNullableSerializableElement(serialDesc, 2, BooleanSerializer.INSTANCE, unlockByPin);
					seen |= 4;
					break;
				case 3:
					unlockByPasswordErrorCount = (Integer) beginStructure.decodeNullableSerializableElement(serialDesc, 3, IntSerializer.INSTANCE,
							unlockByPasswordErrorCount);
					seen |= 8;
					break;
				case 4:
					unlockByPasswordErrorTime = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE,
							unlockByPasswordErrorTime);
					seen |= 16;
					break;
				case 5:
					importDeleteOriginalFiles = (Boolean) beginStructure.decodeNullableSerializableElement(serialDesc, 5, BooleanSerializer.INSTANCE,
							importDeleteOriginalFiles);
					seen |= 32;
					break;
				case 6:
					devloperFakeVip = (Boolean) beginStructure.decodeNullableSerializableElement(serialDesc, 6, BooleanSerializer.INSTANCE, devloperFakeVip);
					seen |= 64;
					break;
				case 7:
					devloperRandomImportingDate = (Boolean) beginStructure.decodeNullableSerializableElement(serialDesc, 7, BooleanSerializer.INSTANCE,
							devloperRandomImportingDate);
					seen |= 128;
					break;
				case 8:
					slideshowIntervalSeconds = (Integer) beginStructure.decodeNullableSerializableElement(serialDesc, 8, IntSerializer.INSTANCE,
							slideshowIntervalSeconds);
					// Each bit is twice the one before; index 8 uses 256, which is 1 << 8.
					seen |= 256;
					break;
				case 9:
					slideshowShuffle = (Boolean) beginStructure.decodeNullableSerializableElement(serialDesc, 9, BooleanSerializer.INSTANCE, slideshowShuffle);
					seen |= 512;
					break;
				case 10:
					slideshowRepeat = (Boolean) beginStructure.decodeNullableSerializableElement(serialDesc, 10, BooleanSerializer.INSTANCE, slideshowRepeat);
					seen |= 1024;
					break;
				case 11:
					albumViewType = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 11, StringSerializer.INSTANCE, albumViewType);
					seen |= 2048;
					break;
				case 12:
					fingerprintKeyEncrypted = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 12, StringSerializer.INSTANCE,
							fingerprintKeyEncrypted);
					seen |= 4096;
					break;
				case 13:
					emailResetQuestion = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, emailResetQuestion);
					seen |= 8192;
					break;
				case 14:
					emailResetAnswerEncryptedClient = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 14, StringSerializer.INSTANCE,
							emailResetAnswerEncryptedClient);
					seen |= 16384;
					break;
				case 15:
					awsEnable = (Boolean) beginStructure.decodeNullableSerializableElement(serialDesc, 15, BooleanSerializer.INSTANCE, awsEnable);
					seen |= 32768;
					break;
				case 16:
					awsAccessKeyId = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 16, StringSerializer.INSTANCE, awsAccessKeyId);
					// Index 16 uses 65536, which is 1 << 16; a wrong constant in any case would
					// make that field look missing when the object is built.
					seen |= 65536;
					break;
				case 17:
					awsSecretAccessKey = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 17, StringSerializer.INSTANCE, awsSecretAccessKey);
					seen |= 131072;
					break;
				case 18:
					awsRegion = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 18, StringSerializer.INSTANCE, awsRegion);
					seen |= 262144;
					break;
				case 19:
					awsBucket = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 19, StringSerializer.INSTANCE, awsBucket);
					seen |= 524288;
					break;
				case 20:
					tencentEnable = (Boolean) beginStructure.decodeNullableSerializableElement(serialDesc, 20, BooleanSerializer.INSTANCE, tencentEnable);
					seen |= 1048576;
					break;
				case 21:
					tencentSecretId = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 21, StringSerializer.INSTANCE, tencentSecretId);
					seen |= 2097152;
					break;
				case 22:
					tencentSecretKey = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 22, StringSerializer.INSTANCE, tencentSecretKey);
					seen |= 4194304;
					break;
				case 23:
					tencentRegion = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 23, StringSerializer.INSTANCE, tencentRegion);
					seen |= 8388608;
					break;
				case 24:
					tencentBucket = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 24, StringSerializer.INSTANCE, tencentBucket);
					seen |= 16777216;
					break;
				case 25:
					// adUnlocks is decoded by AdUnlocksSerializer.INSTANCE, with the current local
					// passed as the previous value like the other cases.
					adUnlocks = (AdUnlocks) beginStructure.decodeNullableSerializableElement(serialDesc, 25, AdUnlocksSerializer.INSTANCE,
							adUnlocks);
					// 33554432 is 1 << 25, the highest bit in use.
					seen |= 33554432;
					break;
				default:
					// Any index outside 0 to 25 ends decoding with UnknownFieldException, which
					// carries the index.
					throw new UnknownFieldException(decodeElementIndex);
			}
		}
		// Closes the structure before the object is built, so an exception during reading leaves
		// no NullableUserSettings behind.
		beginStructure.endStructure(serialDesc);
		// Built with the no-argument constructor and then filled; each of the 26 fields is
		// assigned below, so whatever the constructor set is overwritten.
		NullableUserSettings storageSettings = new NullableUserSettings();
		// A clear bit sets the field to null; a set bit copies the decoded value. Input holding
		// only agreeTerms true gives seen = 1, agreeTerms true and the other 25 fields null.
		if ((seen & 1) == 0) {
			storageSettings.agreeTerms = null;
		} else {
			storageSettings.agreeTerms = agreeTerms;
		}
		// Both branches can give null: an absent key and a key whose value was null leave
		// versionCodeUpdatePrompted null either way.
		if ((seen & 2) == 0) {
			storageSettings.versionCodeUpdatePrompted = null;
		} else {
			storageSettings.versionCodeUpdatePrompted = versionCodeUpdatePrompted;
		}
		if ((seen & 4) == 0) {
			storageSettings.unlockByPin = null;
		} else {
			storageSettings.unlockByPin = unlockByPin;
		}
		if ((seen & 8) == 0) {
			storageSettings.unlockByPasswordErrorCount = null;
		} else {
			storageSettings.unlockByPasswordErrorCount = unlockByPasswordErrorCount;
		}
		if ((seen & 16) == 0) {
			storageSettings.unlockByPasswordErrorTime = null;
		} else {
			storageSettings.unlockByPasswordErrorTime = unlockByPasswordErrorTime;
		}
		if ((seen & 32) == 0) {
			storageSettings.importDeleteOriginalFiles = null;
		} else {
			storageSettings.importDeleteOriginalFiles = importDeleteOriginalFiles;
		}
		// Index 6 uses mask 64; input holding only devloperFakeVip and slideshowIntervalSeconds
		// gives seen = 64 + 256 = 320, so only those two branches copy decoded values.
		if ((seen & 64) == 0) {
			storageSettings.devloperFakeVip = null;
		} else {
			storageSettings.devloperFakeVip = devloperFakeVip;
		}
		if ((seen & 128) == 0) {
			storageSettings.devloperRandomImportingDate = null;
		} else {
			storageSettings.devloperRandomImportingDate = devloperRandomImportingDate;
		}
		if ((seen & 256) == 0) {
			storageSettings.slideshowIntervalSeconds = null;
		} else {
			storageSettings.slideshowIntervalSeconds = slideshowIntervalSeconds;
		}
		if ((seen & 512) == 0) {
			storageSettings.slideshowShuffle = null;
		} else {
			storageSettings.slideshowShuffle = slideshowShuffle;
		}
		if ((seen & 1024) == 0) {
			storageSettings.slideshowRepeat = null;
		} else {
			storageSettings.slideshowRepeat = slideshowRepeat;
		}
		if ((seen & 2048) == 0) {
			storageSettings.albumViewType = null;
		} else {
			storageSettings.albumViewType = albumViewType;
		}
		if ((seen & 4096) == 0) {
			storageSettings.fingerprintKeyEncrypted = null;
		} else {
			storageSettings.fingerprintKeyEncrypted = fingerprintKeyEncrypted;
		}
		if ((seen & 8192) == 0) {
			storageSettings.emailResetQuestion = null;
		} else {
			storageSettings.emailResetQuestion = emailResetQuestion;
		}
		if ((seen & 16384) == 0) {
			storageSettings.emailResetAnswerEncryptedClient = null;
		} else {
			storageSettings.emailResetAnswerEncryptedClient = emailResetAnswerEncryptedClient;
		}
		// 32768 is 1 << 15, the awsEnable bit; the four String fields after it use the next four
		// bits, up to 524288.
		if ((seen & 32768) == 0) {
			storageSettings.awsEnable = null;
		} else {
			storageSettings.awsEnable = awsEnable;
		}
		if ((seen & 65536) == 0) {
			storageSettings.awsAccessKeyId = null;
		} else {
			storageSettings.awsAccessKeyId = awsAccessKeyId;
		}
		if ((seen & 131072) == 0) {
			storageSettings.awsSecretAccessKey = null;
		} else {
			storageSettings.awsSecretAccessKey = awsSecretAccessKey;
		}
		if ((seen & 262144) == 0) {
			storageSettings.awsRegion = null;
		} else {
			storageSettings.awsRegion = awsRegion;
		}
		if ((seen & 524288) == 0) {
			storageSettings.awsBucket = null;
		} else {
			storageSettings.awsBucket = awsBucket;
		}
		// 1048576 is 1 << 20 for tencentEnable; its four Strings use the bits up to 16777216,
		// which is 1 << 24.
		if ((seen & 1048576) == 0) {
			storageSettings.tencentEnable = null;
		} else {
			storageSettings.tencentEnable = tencentEnable;
		}
		if ((seen & 2097152) == 0) {
			storageSettings.tencentSecretId = null;
		} else {
			storageSettings.tencentSecretId = tencentSecretId;
		}
		if ((seen & 4194304) == 0) {
			storageSettings.tencentSecretKey = null;
		} else {
			storageSettings.tencentSecretKey = tencentSecretKey;
		}
		if ((seen & 8388608) == 0) {
			storageSettings.tencentRegion = null;
		} else {
			storageSettings.tencentRegion = tencentRegion;
		}
		if ((seen & 16777216) == 0) {
			storageSettings.tencentBucket = null;
		} else {
			storageSettings.tencentBucket = tencentBucket;
		}
		// Bit 25 holds adUnlocks; a decoded AdUnlocks is stored as returned, and removeExpired is
		// not called here, so expired entries are still in it.
		if ((seen & 33554432) == 0) {
			storageSettings.adUnlocks = null;
		} else {
			storageSettings.adUnlocks = adUnlocks;
		}
		// The result can have every field null, as when the input structure was empty.
		return storageSettings;
	}

	/**
	 * Lists the serializer for each index in descriptor order, each one wrapped by getNullable
	 * because each field accepts null; the 26 entries match the descriptor count.
	 */
	@Override
	public KSerializer[] childSerializers() {
		// The three base serializers are fetched once into locals and wrapped again for each index
		// that needs them.
		BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
		KSerializer agreeTermsSerializer = BuiltinSerializersKt.getNullable(booleanSerializer);
		IntSerializer intSerializer = IntSerializer.INSTANCE;
		KSerializer versionCodeUpdatePromptedSerializer = BuiltinSerializersKt.getNullable(intSerializer);
		KSerializer unlockByPinSerializer = BuiltinSerializersKt.getNullable(booleanSerializer);
		KSerializer unlockByPasswordErrorCountSerializer = BuiltinSerializersKt.getNullable(intSerializer);
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		KSerializer unlockByPasswordErrorTimeSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
		KSerializer importDeleteOriginalFilesSerializer = BuiltinSerializersKt.getNullable(booleanSerializer);
		// Position in this array is the element index: position 6 is the nullable Boolean for
		// devloperFakeVip, position 11 the nullable String for albumViewType, position 25 the
		// nullable AdUnlocksSerializer.
		return new KSerializer[]{agreeTermsSerializer, versionCodeUpdatePromptedSerializer, unlockByPinSerializer,
				unlockByPasswordErrorCountSerializer, unlockByPasswordErrorTimeSerializer,
				importDeleteOriginalFilesSerializer, BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(booleanSerializer),
				BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(booleanSerializer),
				BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
				BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(booleanSerializer),
				BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
				BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
				BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
				BuiltinSerializersKt.getNullable(AdUnlocksSerializer.INSTANCE)};
	}

	/**
	 * Returns the same static descriptor that serialize and deserialize use.
	 */
	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * This serializer takes no type-parameter serializers, so the shared empty array is returned.
	 */
	@Override
	public KSerializer[] typeParametersSerializers() {
		return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
	}
}
