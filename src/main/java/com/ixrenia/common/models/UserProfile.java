/*
 * Holds a user's account ID, email, role and VIP data, where the VIP data counts only after a
 * signature check. verifyVipInfo clears vipInfoVerified, parses the vipInfo JSON with Gson,
 * requires its account ID to match this profile's, then has verifySignature check vipInfoSign over
 * the UTF-8 bytes of vipInfo against the server's RSA public key. Only when every step passes is
 * the parsed UserVipInfo stored.
 */
package com.ixrenia.common.models;

import androidx.activity.Base64Codec;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import core.ServerConfig;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfile {
    /**
     * Starts as an empty string, which keeps the direct dereference in hashCode valid on a fresh
     * instance.
     */
    private String accountID = "";
    private String email = null;
    private String vipInfo = null;
    private String vipInfoSign = null;
    private UserVipInfo vipInfoVerified = null; // set by verifyVipInfo()
    private String role = null;

    public UserProfile() {
    }

    public final void verifyVipInfo() throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        // Cleared first so that any early return or swallowed parse error leaves no earlier result
        // in place.
        vipInfoVerified = null;
        String vipInfo = this.vipInfo;
        String vipInfoSign = this.vipInfoSign;
        if (vipInfo != null && vipInfoSign != null) {
            byte[] bytes = vipInfo.getBytes(StandardCharsets.UTF_8);
            try {
                Charset charset = Charset.forName("UTF-8");
                // The text is rebuilt from the same UTF-8 bytes that are later verified, so the
                // parsed JSON and the checked message come from one byte array.
                String json = new String(bytes, charset);
                // Malformed JSON throws JsonSyntaxException, which the catch swallows so the
                // profile stays unverified; exceptions from verifySignature are not caught and
                // reach the caller.
                UserVipInfo info = new Gson().fromJson(json, UserVipInfo.class);
                // The account check runs before the signature check, so data for another account
                // is rejected without any cryptographic work.
                if (!Intrinsics.areEqual(info.getAccountID(), accountID)) {
                    return;
                }
                if (!verifySignature(bytes, Base64Codec.decode(vipInfoSign))) {
                    return;
                }
                vipInfoVerified = info;
            } catch (JsonSyntaxException e) {
            }
        }
    }

    public final boolean verifySignature(byte[] message, byte[] signature) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        // The PEM text from ServerConfig.current is cut down to its body by removing line breaks
        // and the BEGIN and END markers, then decoded; this is redone on every call.
        byte[] pubKey = Base64Codec.decode(ServerConfig.current.publicKey
                .replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", ""));
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pubKey);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = factory.generatePublic(keySpec);
        Signature verifier = Signature.getInstance("SHA256withRSA/PSS");
        // RSASSA-PSS with SHA-256 for both the message digest and MGF1, a 32-byte salt and trailer
        // field 1; a signature made with other PSS settings fails to verify.
        verifier.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
        verifier.initVerify(publicKey);
        verifier.update(message);
        return verifier.verify(signature);
    }

    @Override
    public final String toString() {
        return "UserProfile(accountID=" + accountID + ", email=" + email + ", vipInfo=" + vipInfo + ", vipInfoSign="
                + vipInfoSign + ", vipInfoVerified=" + vipInfoVerified + ", role=" + role + ')';
    }

    public final String getAccountID() {
        return accountID;
    }

    public final String getEmail() {
        return email;
    }

    public final String getRole() {
        return role;
    }

    public final UserVipInfo getVipInfoVerified() {
        return vipInfoVerified;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserProfile)) {
            return false;
        }
        UserProfile profile = (UserProfile) o;
        if (!Intrinsics.areEqual(accountID, profile.accountID)) {
            return false;
        }
        if (!Intrinsics.areEqual(email, profile.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(vipInfo, profile.vipInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(vipInfoSign, profile.vipInfoSign)) {
            return false;
        }
        // vipInfoVerified takes part in equality, so two profiles with identical raw data differ
        // when only one has been verified.
        if (!Intrinsics.areEqual(vipInfoVerified, profile.vipInfoVerified)) {
            return false;
        }
        if (!Intrinsics.areEqual(role, profile.role)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = accountID.hashCode() * 31;
        String email = this.email;
        result = (result + (email == null ? 0 : email.hashCode())) * 31;
        String vipInfo = this.vipInfo;
        result = (result + (vipInfo == null ? 0 : vipInfo.hashCode())) * 31;
        String vipInfoSign = this.vipInfoSign;
        result = (result + (vipInfoSign == null ? 0 : vipInfoSign.hashCode())) * 31;
        UserVipInfo vipInfoVerified = this.vipInfoVerified;
        result = (result + (vipInfoVerified == null ? 0 : vipInfoVerified.hashCode())) * 31;
        String role = this.role;
        return result + (role != null ? role.hashCode() : 0);
    }
}
