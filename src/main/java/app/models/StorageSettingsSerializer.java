package app.models;

import kotlinx.serialization.UnknownFieldException;

/**
 * Reads and writes StorageSettings as 26 elements. Each element's index is fixed by its place in
 * the descriptor below. The same index is used in the encoder, in the decoder switch and bit mask,
 * and in the order of c(), so all four must change together.
 */
public final class StorageSettingsSerializer implements L9.D_2 {
	public static final StorageSettingsSerializer INSTANCE = new StorageSettingsSerializer();
	public static final L9.e0 descriptor;

	static {
		// The count 26 must equal the number of names added below. Names are matched in stored
		// data exactly as spelled, including devloperFakeVip and devloperRandomImportingDate.
		// Respelling one means older data no longer fills that field.
		L9.e0 desc = new L9.e0("com.ixrenia.common.models.StorageSettings", INSTANCE, 26);
		desc.m("agreeTerms", true);
		desc.m("versionCodeUpdatePrompted", true);
		desc.m("unlockByPin", true);
		desc.m("unlockByPasswordErrorCount", true);
		desc.m("unlockByPasswordErrorTime", true);
		desc.m("importDeleteOriginalFiles", true);
		desc.m("devloperFakeVip", true);
		desc.m("devloperRandomImportingDate", true);
		desc.m("slideshowIntervalSeconds", true);
		desc.m("slideshowShuffle", true);
		desc.m("slideshowRepeat", true);
		desc.m("albumViewType", true);
		desc.m("fingerprintKeyEncrypted", true);
		desc.m("emailResetQuestion", true);
		desc.m("emailResetAnswerEncryptedClient", true);
		desc.m("awsEnable", true);
		desc.m("awsAccessKeyId", true);
		desc.m("awsSecretAccessKey", true);
		desc.m("awsRegion", true);
		desc.m("awsBucket", true);
		desc.m("tencentEnable", true);
		desc.m("tencentSecretId", true);
		desc.m("tencentSecretKey", true);
		desc.m("tencentRegion", true);
		desc.m("tencentBucket", true);
		// adUnlocks is the last element, at index 25, and the only one with its own nested
		// serializer.
		desc.m("adUnlocks", true);
		descriptor = desc;
	}

	@Override
	public void a(N9.s_2 encoder, Object value) {
		StorageSettings storageSettings = (StorageSettings) value;
		o9.i_2.f(encoder, "encoder");
		o9.i_2.f(storageSettings, "value");
		L9.e0 serialDesc = descriptor;
		N9.s_2 beginStructure = encoder.a(serialDesc);
		// Each field is written when this check holds or the value is non-null; otherwise a null
		// field is left out entirely. Every field follows this pattern with its own index, from 0
		// for agreeTerms to 25 for adUnlocks.
		boolean shouldEncodeElementDefault = beginStructure.w(serialDesc);
		Boolean agreeTerms = storageSettings.agreeTerms;
		if (shouldEncodeElementDefault || agreeTerms != null) {
			// Boolean fields use L9.f_2.a, Integer fields use L9.K_2.a and String fields use
			// L9.q0_2.a. The decoder must use the same serializer at each index.
			beginStructure.n(serialDesc, 0, L9.f_2.a, agreeTerms);
		}
		boolean shouldEncodeElementDefault2 = beginStructure.w(serialDesc);
		Integer versionCodeUpdatePrompted = storageSettings.versionCodeUpdatePrompted;
		if (shouldEncodeElementDefault2 || versionCodeUpdatePrompted != null) {
			beginStructure.n(serialDesc, 1, L9.K_2.a, versionCodeUpdatePrompted);
		}
		boolean shouldEncodeElementDefault3 = beginStructure.w(serialDesc);
		Boolean unlockByPin = storageSettings.unlockByPin;
		if (shouldEncodeElementDefault3 || unlockByPin != null) {
			beginStructure.n(serialDesc, 2, L9.f_2.a, unlockByPin);
		}
		boolean shouldEncodeElementDefault4 = beginStructure.w(serialDesc);
		Integer unlockByPasswordErrorCount = storageSettings.unlockByPasswordErrorCount;
		if (shouldEncodeElementDefault4 || unlockByPasswordErrorCount != null) {
			beginStructure.n(serialDesc, 3, L9.K_2.a, unlockByPasswordErrorCount);
		}
		boolean shouldEncodeElementDefault5 = beginStructure.w(serialDesc);
		String unlockByPasswordErrorTime = storageSettings.unlockByPasswordErrorTime;
		if (shouldEncodeElementDefault5 || unlockByPasswordErrorTime != null) {
			beginStructure.n(serialDesc, 4, L9.q0_2.a, unlockByPasswordErrorTime);
		}
		boolean shouldEncodeElementDefault6 = beginStructure.w(serialDesc);
		Boolean importDeleteOriginalFiles = storageSettings.importDeleteOriginalFiles;
		if (shouldEncodeElementDefault6 || importDeleteOriginalFiles != null) {
			beginStructure.n(serialDesc, 5, L9.f_2.a, importDeleteOriginalFiles);
		}
		boolean shouldEncodeElementDefault7 = beginStructure.w(serialDesc);
		Boolean devloperFakeVip = storageSettings.devloperFakeVip;
		if (shouldEncodeElementDefault7 || devloperFakeVip != null) {
			beginStructure.n(serialDesc, 6, L9.f_2.a, devloperFakeVip);
		}
		boolean shouldEncodeElementDefault8 = beginStructure.w(serialDesc);
		Boolean devloperRandomImportingDate = storageSettings.devloperRandomImportingDate;
		if (shouldEncodeElementDefault8 || devloperRandomImportingDate != null) {
			beginStructure.n(serialDesc, 7, L9.f_2.a, devloperRandomImportingDate);
		}
		boolean shouldEncodeElementDefault9 = beginStructure.w(serialDesc);
		Integer slideshowIntervalSeconds = storageSettings.slideshowIntervalSeconds;
		if (shouldEncodeElementDefault9 || slideshowIntervalSeconds != null) {
			beginStructure.n(serialDesc, 8, L9.K_2.a, slideshowIntervalSeconds);
		}
		boolean shouldEncodeElementDefault10 = beginStructure.w(serialDesc);
		Boolean slideshowShuffle = storageSettings.slideshowShuffle;
		if (shouldEncodeElementDefault10 || slideshowShuffle != null) {
			beginStructure.n(serialDesc, 9, L9.f_2.a, slideshowShuffle);
		}
		boolean shouldEncodeElementDefault11 = beginStructure.w(serialDesc);
		Boolean slideshowRepeat = storageSettings.slideshowRepeat;
		if (shouldEncodeElementDefault11 || slideshowRepeat != null) {
			beginStructure.n(serialDesc, 10, L9.f_2.a, slideshowRepeat);
		}
		boolean shouldEncodeElementDefault12 = beginStructure.w(serialDesc);
		String albumViewType = storageSettings.albumViewType;
		if (shouldEncodeElementDefault12 || albumViewType != null) {
			beginStructure.n(serialDesc, 11, L9.q0_2.a, albumViewType);
		}
		boolean shouldEncodeElementDefault13 = beginStructure.w(serialDesc);
		String fingerprintKeyEncrypted = storageSettings.fingerprintKeyEncrypted;
		if (shouldEncodeElementDefault13 || fingerprintKeyEncrypted != null) {
			beginStructure.n(serialDesc, 12, L9.q0_2.a, fingerprintKeyEncrypted);
		}
		boolean shouldEncodeElementDefault14 = beginStructure.w(serialDesc);
		String emailResetQuestion = storageSettings.emailResetQuestion;
		if (shouldEncodeElementDefault14 || emailResetQuestion != null) {
			beginStructure.n(serialDesc, 13, L9.q0_2.a, emailResetQuestion);
		}
		boolean shouldEncodeElementDefault15 = beginStructure.w(serialDesc);
		String emailResetAnswerEncryptedClient = storageSettings.emailResetAnswerEncryptedClient;
		if (shouldEncodeElementDefault15 || emailResetAnswerEncryptedClient != null) {
			beginStructure.n(serialDesc, 14, L9.q0_2.a, emailResetAnswerEncryptedClient);
		}
		boolean shouldEncodeElementDefault16 = beginStructure.w(serialDesc);
		Boolean awsEnable = storageSettings.awsEnable;
		if (shouldEncodeElementDefault16 || awsEnable != null) {
			beginStructure.n(serialDesc, 15, L9.f_2.a, awsEnable);
		}
		boolean shouldEncodeElementDefault17 = beginStructure.w(serialDesc);
		String awsAccessKeyId = storageSettings.awsAccessKeyId;
		if (shouldEncodeElementDefault17 || awsAccessKeyId != null) {
			beginStructure.n(serialDesc, 16, L9.q0_2.a, awsAccessKeyId);
		}
		boolean shouldEncodeElementDefault18 = beginStructure.w(serialDesc);
		String awsSecretAccessKey = storageSettings.awsSecretAccessKey;
		if (shouldEncodeElementDefault18 || awsSecretAccessKey != null) {
			beginStructure.n(serialDesc, 17, L9.q0_2.a, awsSecretAccessKey);
		}
		boolean shouldEncodeElementDefault19 = beginStructure.w(serialDesc);
		String awsRegion = storageSettings.awsRegion;
		if (shouldEncodeElementDefault19 || awsRegion != null) {
			beginStructure.n(serialDesc, 18, L9.q0_2.a, awsRegion);
		}
		boolean shouldEncodeElementDefault20 = beginStructure.w(serialDesc);
		String awsBucket = storageSettings.awsBucket;
		if (shouldEncodeElementDefault20 || awsBucket != null) {
			beginStructure.n(serialDesc, 19, L9.q0_2.a, awsBucket);
		}
		boolean shouldEncodeElementDefault21 = beginStructure.w(serialDesc);
		Boolean tencentEnable = storageSettings.tencentEnable;
		if (shouldEncodeElementDefault21 || tencentEnable != null) {
			beginStructure.n(serialDesc, 20, L9.f_2.a, tencentEnable);
		}
		boolean shouldEncodeElementDefault22 = beginStructure.w(serialDesc);
		String tencentSecretId = storageSettings.tencentSecretId;
		if (shouldEncodeElementDefault22 || tencentSecretId != null) {
			beginStructure.n(serialDesc, 21, L9.q0_2.a, tencentSecretId);
		}
		boolean shouldEncodeElementDefault23 = beginStructure.w(serialDesc);
		String tencentSecretKey = storageSettings.tencentSecretKey;
		if (shouldEncodeElementDefault23 || tencentSecretKey != null) {
			beginStructure.n(serialDesc, 22, L9.q0_2.a, tencentSecretKey);
		}
		boolean shouldEncodeElementDefault24 = beginStructure.w(serialDesc);
		String tencentRegion = storageSettings.tencentRegion;
		if (shouldEncodeElementDefault24 || tencentRegion != null) {
			beginStructure.n(serialDesc, 23, L9.q0_2.a, tencentRegion);
		}
		boolean shouldEncodeElementDefault25 = beginStructure.w(serialDesc);
		String tencentBucket = storageSettings.tencentBucket;
		if (shouldEncodeElementDefault25 || tencentBucket != null) {
			beginStructure.n(serialDesc, 24, L9.q0_2.a, tencentBucket);
		}
		boolean shouldEncodeElementDefault26 = beginStructure.w(serialDesc);
		AdUnlocks adUnlocks = storageSettings.adUnlocks;
		if (shouldEncodeElementDefault26 || adUnlocks != null) {
			// Nested settings go through AdUnlocksSerializer, so its format becomes part of this
			// one.
			beginStructure.n(serialDesc, 25, AdUnlocksSerializer.INSTANCE, adUnlocks);
		}
		// Ends the structure only after all 26 elements have had their chance to be written.
		beginStructure.u(serialDesc);
	}

	@Override
	public Object b(K9.b_2 decoder) {
		o9.i_2.f(decoder, "decoder");
		L9.e0 serialDesc = descriptor;
		K9.a_2 beginStructure = decoder.t(serialDesc);
		boolean reading = true;
		// Bit n of seen records that element n was read, for example index 0 → 1, index 12 → 4096,
		// index 25 → 33554432. An int holds 32 such bits and this class uses 0 to 25, so adding
		// more than six fields would need a second mask.
		int seen = 0;
		// Every field starts as null, which is also the value it keeps when its key never appears
		// in the input.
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
		// Reads elements in whatever order the input gives them.
		while (reading) {
			// Index -1 means there are no more elements. It is the only way out of the loop short
			// of an exception.
			int decodeElementIndex = beginStructure.o(serialDesc);
			switch (decodeElementIndex) {
				case -1:
					reading = false;
					break;
				case 0:
					// The current value is passed in along with the index, and the returned value
					// replaces it. Every case below follows the same pattern.
					agreeTerms = (Boolean) beginStructure.w(serialDesc, 0, L9.f_2.a, agreeTerms);
					seen |= 1;
					break;
				case 1:
					versionCodeUpdatePrompted = (Integer) beginStructure.w(serialDesc, 1, L9.K_2.a,
							versionCodeUpdatePrompted);
					seen |= 2;
					break;
				case 2:
					unlockByPin = (Boolean) beginStructure.w(serialDesc, 2, L9.f_2.a, unlockByPin);
					seen |= 4;
					break;
				case 3:
					unlockByPasswordErrorCount = (Integer) beginStructure.w(serialDesc, 3, L9.K_2.a,
							unlockByPasswordErrorCount);
					seen |= 8;
					break;
				case 4:
					unlockByPasswordErrorTime = (String) beginStructure.w(serialDesc, 4, L9.q0_2.a,
							unlockByPasswordErrorTime);
					seen |= 16;
					break;
				case 5:
					importDeleteOriginalFiles = (Boolean) beginStructure.w(serialDesc, 5, L9.f_2.a,
							importDeleteOriginalFiles);
					seen |= 32;
					break;
				case 6:
					devloperFakeVip = (Boolean) beginStructure.w(serialDesc, 6, L9.f_2.a, devloperFakeVip);
					seen |= 64;
					break;
				case 7:
					devloperRandomImportingDate = (Boolean) beginStructure.w(serialDesc, 7, L9.f_2.a,
							devloperRandomImportingDate);
					seen |= 128;
					break;
				case 8:
					slideshowIntervalSeconds = (Integer) beginStructure.w(serialDesc, 8, L9.K_2.a,
							slideshowIntervalSeconds);
					seen |= 256;
					break;
				case 9:
					slideshowShuffle = (Boolean) beginStructure.w(serialDesc, 9, L9.f_2.a, slideshowShuffle);
					seen |= 512;
					break;
				case 10:
					slideshowRepeat = (Boolean) beginStructure.w(serialDesc, 10, L9.f_2.a, slideshowRepeat);
					seen |= 1024;
					break;
				case 11:
					albumViewType = (String) beginStructure.w(serialDesc, 11, L9.q0_2.a, albumViewType);
					seen |= 2048;
					break;
				case 12:
					fingerprintKeyEncrypted = (String) beginStructure.w(serialDesc, 12, L9.q0_2.a,
							fingerprintKeyEncrypted);
					seen |= 4096;
					break;
				case 13:
					emailResetQuestion = (String) beginStructure.w(serialDesc, 13, L9.q0_2.a, emailResetQuestion);
					seen |= 8192;
					break;
				case 14:
					emailResetAnswerEncryptedClient = (String) beginStructure.w(serialDesc, 14, L9.q0_2.a,
							emailResetAnswerEncryptedClient);
					seen |= 16384;
					break;
				case 15:
					awsEnable = (Boolean) beginStructure.w(serialDesc, 15, L9.f_2.a, awsEnable);
					seen |= 32768;
					break;
				case 16:
					awsAccessKeyId = (String) beginStructure.w(serialDesc, 16, L9.q0_2.a, awsAccessKeyId);
					seen |= 65536;
					break;
				case 17:
					awsSecretAccessKey = (String) beginStructure.w(serialDesc, 17, L9.q0_2.a, awsSecretAccessKey);
					seen |= 131072;
					break;
				case 18:
					awsRegion = (String) beginStructure.w(serialDesc, 18, L9.q0_2.a, awsRegion);
					seen |= 262144;
					break;
				case 19:
					awsBucket = (String) beginStructure.w(serialDesc, 19, L9.q0_2.a, awsBucket);
					seen |= 524288;
					break;
				case 20:
					tencentEnable = (Boolean) beginStructure.w(serialDesc, 20, L9.f_2.a, tencentEnable);
					seen |= 1048576;
					break;
				case 21:
					tencentSecretId = (String) beginStructure.w(serialDesc, 21, L9.q0_2.a, tencentSecretId);
					seen |= 2097152;
					break;
				case 22:
					tencentSecretKey = (String) beginStructure.w(serialDesc, 22, L9.q0_2.a, tencentSecretKey);
					seen |= 4194304;
					break;
				case 23:
					tencentRegion = (String) beginStructure.w(serialDesc, 23, L9.q0_2.a, tencentRegion);
					seen |= 8388608;
					break;
				case 24:
					tencentBucket = (String) beginStructure.w(serialDesc, 24, L9.q0_2.a, tencentBucket);
					seen |= 16777216;
					break;
				// Index 25 sets bit 1 << 25 = 33554432.
				case 25:
					adUnlocks = (AdUnlocks) beginStructure.w(serialDesc, 25, AdUnlocksSerializer.INSTANCE,
							adUnlocks);
					seen |= 33554432;
					break;
				// An index outside 0 to 25 throws UnknownFieldException rather than being skipped.
				default:
					throw new UnknownFieldException(decodeElementIndex);
			}
		}
		// Closes the structure before the object is built, so an exception during reading leaves
		// no StorageSettings behind.
		beginStructure.d(serialDesc);
		StorageSettings storageSettings = new StorageSettings();
		// A field whose bit is clear is set to null. Because its local never left null, both
		// branches give the same result for a missing key. Each check below tests the bit that
		// matches its index.
		if ((seen & 1) == 0) {
			storageSettings.agreeTerms = null;
		} else {
			storageSettings.agreeTerms = agreeTerms;
		}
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
		// Bit 33554432 is index 25, adUnlocks, the last one checked.
		if ((seen & 33554432) == 0) {
			storageSettings.adUnlocks = null;
		} else {
			storageSettings.adUnlocks = adUnlocks;
		}
		return storageSettings;
	}

	@Override
	public H9.a_2[] c() {
		// The returned array has one entry per index, 0 to 25, in descriptor order, and each entry
		// is wrapped by L2.L_2.h. A field added to the descriptor needs an entry at the same
		// position here.
		L9.f_2 booleanSerializer = L9.f_2.a;
		H9.a_2 agreeTermsSerializer = L2.L_2.h(booleanSerializer);
		L9.K_2 intSerializer = L9.K_2.a;
		H9.a_2 versionCodeUpdatePromptedSerializer = L2.L_2.h(intSerializer);
		H9.a_2 unlockByPinSerializer = L2.L_2.h(booleanSerializer);
		H9.a_2 unlockByPasswordErrorCountSerializer = L2.L_2.h(intSerializer);
		L9.q0_2 stringSerializer = L9.q0_2.a;
		H9.a_2 unlockByPasswordErrorTimeSerializer = L2.L_2.h(stringSerializer);
		H9.a_2 importDeleteOriginalFilesSerializer = L2.L_2.h(booleanSerializer);
		// Positions 6 to 24 are built inline but follow the same types as the encoder. Boolean is
		// at 6, 7, 9, 10, 15 and 20; Integer is at 8; String is at 11 to 14, 16 to 19 and 21 to
		// 24.
		return new H9.a_2[]{agreeTermsSerializer, versionCodeUpdatePromptedSerializer, unlockByPinSerializer,
				unlockByPasswordErrorCountSerializer, unlockByPasswordErrorTimeSerializer,
				importDeleteOriginalFilesSerializer, L2.L_2.h(booleanSerializer), L2.L_2.h(booleanSerializer),
				L2.L_2.h(intSerializer), L2.L_2.h(booleanSerializer),
				L2.L_2.h(booleanSerializer), L2.L_2.h(stringSerializer), L2.L_2.h(stringSerializer),
				L2.L_2.h(stringSerializer), L2.L_2.h(stringSerializer), L2.L_2.h(booleanSerializer),
				L2.L_2.h(stringSerializer), L2.L_2.h(stringSerializer), L2.L_2.h(stringSerializer),
				L2.L_2.h(stringSerializer), L2.L_2.h(booleanSerializer), L2.L_2.h(stringSerializer),
				L2.L_2.h(stringSerializer), L2.L_2.h(stringSerializer), L2.L_2.h(stringSerializer),
				L2.L_2.h(AdUnlocksSerializer.INSTANCE)};
	}

	/**
	 * Returns the same descriptor the encoder and decoder use, so its index order is the one all
	 * of them share.
	 */
	@Override
	public J9.g_2 d() {
		return descriptor;
	}
}
