/*
 * Holds a user's account data and checks a signed VIP record against it. vipInfo carries a JSON
 * text and vipInfoSign a Base64 signature over that text's UTF-8 bytes. verifyVipInfo decodes the
 * JSON as UserVipInfo, requires its accountId to equal this profile's accountId, and verifies the
 * signature with an RSA-PSS public key read from AppConfig.instance.region. Only when all of that
 * passes is vipInfoVerified set, so verifyVipInfo must run after accountId, vipInfo and
 * vipInfoSign are filled and before vipInfoVerified is read.
 */
package app.models;

import android.util.Log;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.serialization.Serializable;

import com.fendavo.BuildConfig;
import app.encoding.Base64Codec;
import app.sync2.AppConfig;
import app.sync2.JsonConfig;

@Serializable
public final class UserProfile {
    public static final UserProfileCompanion Companion = new UserProfileCompanion();
    public String accountId;
    public Integer coins;
    public String email;
    public Integer limitAlbumCount;
    public Integer limitEmailUnlockCount;
    public Integer limitFileCount;
    public Integer limitSafeCount;
    public String role;
    public String vipInfo;
    public String vipInfoSign;
    /**
     * Holds the result of verifyVipInfo: null until a verification succeeds, and reset to null at
     * the start of each call.
     */
    public UserVipInfo vipInfoVerified;

    public UserProfile() {
        this.accountId = "";
        this.email = null;
        this.vipInfo = null;
        this.vipInfoSign = null;
        this.vipInfoVerified = null;
        this.role = null;
        this.coins = null;
        this.limitEmailUnlockCount = null;
        this.limitFileCount = null;
        this.limitAlbumCount = null;
        this.limitSafeCount = null;
    }

    // Accepts the VIP info only if it belongs to this account and its signature verifies against the configured public key.
    public final void verifyVipInfo() {
        try {
            Object decoded = null;
            // Cleared first so that every early exit (missing text or signature, bad JSON, another
            // account, failed signature) leaves no stale verified record.
            this.vipInfoVerified = null;
            String info = this.vipInfo;
            if (info != null) {
                String sign = this.vipInfoSign;
                if (sign != null) {
                    // These exact UTF-8 bytes are both the JSON source and the data the signature
                    // is checked over, so any change to the text makes verification fail.
                    byte[] bytes = info.getBytes(Charsets.UTF_8);
                    Charset forName = Charset.forName("UTF-8");
                    String json = new String(bytes, forName);
                    try {
                        decoded = JsonConfig.json.decodeFromString(UserVipInfo.Companion.serializer(), json);
                    } catch (IllegalArgumentException e) {
                        if (Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug")) {
                            Log.e("JsonService", "JsonService decodeFromString Failure: " + e);
                        }
                    }
                    UserVipInfo userVipInfo = (UserVipInfo) decoded;
                    if (userVipInfo != null) {
                        String account = this.accountId;
                        // A record for another account is rejected; for example, a record
                        // accountID "a1" against this accountId "a2" returns with no verified
                        // record.
                        if (!Intrinsics.areEqual(userVipInfo.accountId, account)) {
                            return;
                        }
                        byte[] decode = Base64Codec.decode(sign);
                        // Strips the PEM header, footer and newlines from the configured text, so
                        // only the Base64 body of an X.509 SubjectPublicKeyInfo key is decoded.
                        String keyBase64 = AppConfig.instance.region.replace("\n", "").replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "");
                        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                        PublicKey generatePublic = keyFactory.generatePublic(new X509EncodedKeySpec(Base64Codec.decode(keyBase64)));
                        Signature signature = Signature.getInstance("SHA256withRSA/PSS");
                        // The PSS parameters are a SHA-256 digest, MGF1 with SHA-256, a 32-byte
                        // salt and trailer field 1. They must match those used at signing, or
                        // verify returns false.
                        signature.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
                        signature.initVerify(generatePublic);
                        signature.update(bytes);
                        if (!signature.verify(decode)) {
                            return;
                        }
                        this.vipInfoVerified = userVipInfo;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any other failure, such as a key the KeyFactory rejects or an unavailable algorithm,
            // propagates unchanged to the caller.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfile)) {
            return false;
        }
        UserProfile userProfile = (UserProfile) obj;
        return Intrinsics.areEqual(this.accountId, userProfile.accountId) && Intrinsics.areEqual(this.email, userProfile.email) && Intrinsics.areEqual(this.vipInfo, userProfile.vipInfo) && Intrinsics.areEqual(this.vipInfoSign, userProfile.vipInfoSign) && Intrinsics.areEqual(this.vipInfoVerified, userProfile.vipInfoVerified) && Intrinsics.areEqual(this.role, userProfile.role) && Intrinsics.areEqual(this.coins, userProfile.coins) && Intrinsics.areEqual(this.limitEmailUnlockCount, userProfile.limitEmailUnlockCount) && Intrinsics.areEqual(this.limitFileCount, userProfile.limitFileCount) && Intrinsics.areEqual(this.limitAlbumCount, userProfile.limitAlbumCount) && Intrinsics.areEqual(this.limitSafeCount, userProfile.limitSafeCount);
    }

    @Override
    public final int hashCode() {
        // Every field is null-checked, including accountId, which the int constructor leaves null.
        // Fields are folded with factor 31 in the same order that equals compares them.
        int hashCode = (this.accountId == null ? 0 : this.accountId.hashCode()) * 31;
        String str = this.email;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.vipInfo;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.vipInfoSign;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        UserVipInfo userVipInfo = this.vipInfoVerified;
        int hashCode5 = (hashCode4 + (userVipInfo == null ? 0 : userVipInfo.hashCode())) * 31;
        String str4 = this.role;
        int hashCode6 = (hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Integer num = this.coins;
        int hashCode7 = (hashCode6 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.limitEmailUnlockCount;
        int hashCode8 = (hashCode7 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.limitFileCount;
        int hashCode9 = (hashCode8 + (num3 == null ? 0 : num3.hashCode())) * 31;
        Integer num4 = this.limitAlbumCount;
        int hashCode10 = (hashCode9 + (num4 == null ? 0 : num4.hashCode())) * 31;
        Integer num5 = this.limitSafeCount;
        return hashCode10 + (num5 != null ? num5.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "UserProfile(accountID=" + this.accountId + ", email=" + this.email + ", vipInfo=" + this.vipInfo + ", vipInfoSign=" + this.vipInfoSign + ", vipInfoVerified=" + this.vipInfoVerified + ", role=" + this.role + ", coins=" + this.coins + ", limitEmailUnlockCount=" + this.limitEmailUnlockCount + ", limitFileCount=" + this.limitFileCount + ", limitAlbumCount=" + this.limitAlbumCount + ", limitSafeCount=" + this.limitSafeCount + ')';
    }

    /**
     * Assigns nothing, so every field, accountId included, stays null, unlike the no-argument
     * constructor.
     */
    public UserProfile(int i) {
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause. The declared
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
