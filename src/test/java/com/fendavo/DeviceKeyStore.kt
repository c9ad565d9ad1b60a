/*
 * Registers an in-memory "AndroidKeyStore" JCA provider so that app code can generate AES keys and
 * look them up by alias under Robolectric. install clears the shared keys map and adds the
 * provider only when none of that name is registered. The provider maps the KeyStore and
 * KeyGenerator.AES services to Store and AesGenerator by class name, and both classes read and
 * write the same object-level map. install has to run before the app first asks for the key store
 * by name.
 */
package com.fendavo

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the device's key store, which Robolectric does not have: an "AndroidKeyStore"
 * provider that keeps its secret keys in memory for the test run. Keys are made under the alias
 * that their KeyGenParameterSpec names and can only be read back by that alias.
 */
object DeviceKeyStore {
    /**
     * Shared by Store and every AesGenerator, so a key made by the generator is visible through
     * the KeyStore. It is not synchronized, and it lasts only until the next install.
     */
    private val keys = HashMap<String, SecretKey>()

    /**
     * Can be called before each test: the keys are cleared every time, while the provider is added
     * only once, so repeated calls never stack providers.
     */
    fun install() {
        keys.clear()
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(StoreProvider())
    }

    class StoreProvider : Provider("AndroidKeyStore", "1.0", "Test stand-in for the device key store") {
        init {
            // The JCA creates these classes reflectively from their names, so they must stay
            // nested (not inner) classes with a no-argument constructor.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null rather than an exception.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Copies the aliases into a list first, so the enumeration is not tied to the live map.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        /**
         * Load and store do nothing, so KeyStore.load(null) succeeds and the keys exist only in
         * memory.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            // Only secret keys fit; any other Key type fails the cast with ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException()
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private val random = SecureRandom()

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Only a KeyGenParameterSpec is accepted, and any other spec throws
            // ClassCastException. Purposes, block modes and the key size in the spec are ignored;
            // only its alias is kept.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }

        /**
         * Without a spec there is no alias to store the key under, so these forms refuse.
         */
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

        override fun engineGenerateKey(): SecretKey {
            // Always 32 random bytes, which gives a 256-bit AES key. Generating again under the
            // same alias replaces the earlier key.
            val key = SecretKeySpec(ByteArray(32).also { random.nextBytes(it) }, "AES")
            // Throws NullPointerException if the spec form of engineInit was not called first.
            keys[alias!!] = key
            return key
        }
    }
}
