/*
 * Mirrors StorageOptions as a model in which each setting left at its default is stored as null,
 * and toOptions rebuilds a StorageOptions by restoring those defaults. The constructor and
 * toOptions must agree on every default: false for the flags, 0 for the password error count, 3
 * for the slideshow interval and "large_icons" for the album view type. String and Integer fields
 * with no default are copied unchanged both ways, since comparing with null and then returning the
 * value yields the value in either branch. Only the error time changes form, travelling as the
 * text from DateTime.format.
 */
package com.ixrenia.common.models;

import core.DateTime;
import core.StorageOptions;

import kotlin.jvm.internal.Intrinsics;

public final class StorageSettings {
    /**
     * Boolean flags hold null when false and TRUE otherwise; the constructor never stores FALSE,
     * though a FALSE here would still read back as false.
     */
    private Boolean agreeTerms;
    private Integer versionCodeUpdatePrompted;
    private Boolean unlockByPin;
    /**
     * Null stands for zero failed password attempts.
     */
    private Integer unlockByPasswordErrorCount;
    /**
     * Formatted DateTime text, or null when no error time is recorded.
     */
    private String unlockByPasswordErrorTime;
    private Boolean importDeleteOriginalFiles;
    private Boolean devloperFakeVip;
    private Boolean devloperRandomImportingDate;
    /**
     * Null stands for the default interval of 3 seconds.
     */
    private Integer slideshowIntervalSeconds;
    private Boolean slideshowShuffle;
    private Boolean slideshowRepeat;
    /**
     * Null stands for "large_icons".
     */
    private String albumViewType;
    /**
     * This and the remaining string fields have no default and hold whatever StorageOptions holds,
     * null included.
     */
    private String fingerprintKeyEncrypted;
    private String emailResetQuestion;
    private String emailResetAnswerEncryptedClient;
    private Boolean awsEnable;
    private String awsAccessKeyId;
    private String awsSecretAccessKey;
    private String awsRegion;
    private String awsBucket;
    private Boolean tencentEnable;
    private String tencentSecretId;
    private String tencentSecretKey;
    private String tencentRegion;
    private String tencentBucket;

    public StorageSettings(StorageOptions options) {
        boolean agree = options.agreeTerms;
        // Example: true becomes Boolean.TRUE and false becomes null; toOptions turns null back
        // into false.
        agreeTerms = !agree ? null : Boolean.valueOf(agree);
        versionCodeUpdatePrompted = Intrinsics.areEqual(options.versionCodeUpdatePrompted, null) ? null
                : options.versionCodeUpdatePrompted;
        boolean pin = options.unlockByPin;
        unlockByPin = !pin ? null : Boolean.valueOf(pin);
        int errorCount = options.unlockByPasswordErrorCount;
        // A count of 2 is kept as 2; a count of 0 is dropped to null and restored as 0 by
        // toOptions.
        unlockByPasswordErrorCount = errorCount == 0 ? null : Integer.valueOf(errorCount);
        DateTime errorTime = options.unlockByPasswordErrorTime;
        unlockByPasswordErrorTime = errorTime != null ? errorTime.format() : null;
        boolean deleteOriginals = options.importDeleteOriginalFiles;
        importDeleteOriginalFiles = !deleteOriginals ? null : Boolean.valueOf(deleteOriginals);
        boolean fakeVip = options.devloperFakeVip;
        devloperFakeVip = !fakeVip ? null : Boolean.valueOf(fakeVip);
        boolean randomDate = options.devloperRandomImportingDate;
        devloperRandomImportingDate = !randomDate ? null : Boolean.valueOf(randomDate);
        int interval = options.slideshowIntervalSeconds;
        // Only exactly 3 is dropped; any other interval, including 0 or a negative value, is kept
        // as given.
        slideshowIntervalSeconds = interval == 3 ? null : Integer.valueOf(interval);
        boolean shuffle = options.slideshowShuffle;
        slideshowShuffle = !shuffle ? null : Boolean.valueOf(shuffle);
        boolean repeat = options.slideshowRepeat;
        slideshowRepeat = !repeat ? null : Boolean.valueOf(repeat);
        // The view type is compared by value, so an equal string that is a different object is
        // also dropped to null.
        albumViewType = Intrinsics.areEqual(options.albumViewType, "large_icons") ? null : options.albumViewType;
        fingerprintKeyEncrypted = Intrinsics.areEqual(options.fingerprintKeyEncrypted, null) ? null
                : options.fingerprintKeyEncrypted;
        emailResetQuestion = Intrinsics.areEqual(options.emailResetQuestion, null) ? null : options.emailResetQuestion;
        emailResetAnswerEncryptedClient = Intrinsics.areEqual(options.emailResetAnswerEncryptedClient, null) ? null
                : options.emailResetAnswerEncryptedClient;
        boolean aws = options.awsEnable;
        awsEnable = !aws ? null : Boolean.valueOf(aws);
        awsAccessKeyId = Intrinsics.areEqual(options.awsAccessKeyId, null) ? null : options.awsAccessKeyId;
        awsSecretAccessKey = Intrinsics.areEqual(options.awsSecretAccessKey, null) ? null : options.awsSecretAccessKey;
        awsRegion = Intrinsics.areEqual(options.awsRegion, null) ? null : options.awsRegion;
        awsBucket = Intrinsics.areEqual(options.awsBucket, null) ? null : options.awsBucket;
        boolean tencent = options.tencentEnable;
        tencentEnable = !tencent ? null : Boolean.valueOf(tencent);
        tencentSecretId = Intrinsics.areEqual(options.tencentSecretId, null) ? null : options.tencentSecretId;
        tencentSecretKey = Intrinsics.areEqual(options.tencentSecretKey, null) ? null : options.tencentSecretKey;
        tencentRegion = Intrinsics.areEqual(options.tencentRegion, null) ? null : options.tencentRegion;
        // The same identity copy as the fields above, with the two branches written the other way
        // round.
        tencentBucket = !Intrinsics.areEqual(options.tencentBucket, null) ? options.tencentBucket : null;
    }

    /**
     * Builds a fresh StorageOptions and assigns each field this model holds, so the result does
     * not depend on the values StorageOptions starts with for those fields.
     */
    public final StorageOptions toOptions() {
        StorageOptions options = new StorageOptions();
        Boolean agreeTerms = this.agreeTerms;
        // Null, which the constructor writes for false, unboxes to false here.
        options.agreeTerms = agreeTerms != null ? agreeTerms.booleanValue() : false;
        Integer versionCodeUpdatePrompted = this.versionCodeUpdatePrompted;
        options.versionCodeUpdatePrompted = versionCodeUpdatePrompted == null ? null : versionCodeUpdatePrompted;
        Boolean unlockByPin = this.unlockByPin;
        options.unlockByPin = unlockByPin != null ? unlockByPin.booleanValue() : false;
        Integer unlockByPasswordErrorCount = this.unlockByPasswordErrorCount;
        options.unlockByPasswordErrorCount = unlockByPasswordErrorCount != null
                ? unlockByPasswordErrorCount.intValue() : 0;
        String unlockByPasswordErrorTime = this.unlockByPasswordErrorTime;
        // Read back with DateTime.Companion.parse; the constructor only ever stores text produced
        // by DateTime.format.
        options.unlockByPasswordErrorTime = unlockByPasswordErrorTime != null
                ? DateTime.Companion.parse(unlockByPasswordErrorTime) : null;
        Boolean importDeleteOriginalFiles = this.importDeleteOriginalFiles;
        options.importDeleteOriginalFiles = importDeleteOriginalFiles != null
                ? importDeleteOriginalFiles.booleanValue() : false;
        Boolean devloperFakeVip = this.devloperFakeVip;
        options.devloperFakeVip = devloperFakeVip != null ? devloperFakeVip.booleanValue() : false;
        Boolean devloperRandomImportingDate = this.devloperRandomImportingDate;
        options.devloperRandomImportingDate = devloperRandomImportingDate != null
                ? devloperRandomImportingDate.booleanValue() : false;
        Integer slideshowIntervalSeconds = this.slideshowIntervalSeconds;
        // Null restores the default of 3 seconds, matching the check in the constructor.
        options.slideshowIntervalSeconds = slideshowIntervalSeconds != null ? slideshowIntervalSeconds.intValue() : 3;
        Boolean slideshowShuffle = this.slideshowShuffle;
        options.slideshowShuffle = slideshowShuffle != null ? slideshowShuffle.booleanValue() : false;
        Boolean slideshowRepeat = this.slideshowRepeat;
        options.slideshowRepeat = slideshowRepeat != null ? slideshowRepeat.booleanValue() : false;
        String albumViewType = this.albumViewType;
        // The album view type goes through setAlbumViewType rather than the field, with null
        // restored to "large_icons".
        options.setAlbumViewType(albumViewType == null ? "large_icons" : albumViewType);
        String fingerprintKeyEncrypted = this.fingerprintKeyEncrypted;
        // Values that were null in the original options stay null here, so these copies reproduce
        // the source as it was.
        options.fingerprintKeyEncrypted = fingerprintKeyEncrypted == null ? null : fingerprintKeyEncrypted;
        String emailResetQuestion = this.emailResetQuestion;
        options.emailResetQuestion = emailResetQuestion == null ? null : emailResetQuestion;
        String emailResetAnswerEncryptedClient = this.emailResetAnswerEncryptedClient;
        options.emailResetAnswerEncryptedClient = emailResetAnswerEncryptedClient == null ? null
                : emailResetAnswerEncryptedClient;
        Boolean awsEnable = this.awsEnable;
        options.awsEnable = awsEnable != null ? awsEnable.booleanValue() : false;
        String awsAccessKeyId = this.awsAccessKeyId;
        options.awsAccessKeyId = awsAccessKeyId == null ? null : awsAccessKeyId;
        String awsSecretAccessKey = this.awsSecretAccessKey;
        options.awsSecretAccessKey = awsSecretAccessKey == null ? null : awsSecretAccessKey;
        String awsRegion = this.awsRegion;
        options.awsRegion = awsRegion == null ? null : awsRegion;
        String awsBucket = this.awsBucket;
        options.awsBucket = awsBucket == null ? null : awsBucket;
        Boolean tencentEnable = this.tencentEnable;
        // The second provider flag follows the same false-to-null rule as awsEnable.
        options.tencentEnable = tencentEnable != null ? tencentEnable.booleanValue() : false;
        String tencentSecretId = this.tencentSecretId;
        options.tencentSecretId = tencentSecretId == null ? null : tencentSecretId;
        String tencentSecretKey = this.tencentSecretKey;
        options.tencentSecretKey = tencentSecretKey == null ? null : tencentSecretKey;
        String tencentRegion = this.tencentRegion;
        options.tencentRegion = tencentRegion == null ? null : tencentRegion;
        String tencentBucket = this.tencentBucket;
        options.tencentBucket = tencentBucket != null ? tencentBucket : null;
        return options;
    }
}
