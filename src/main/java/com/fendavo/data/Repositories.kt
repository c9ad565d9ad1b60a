/*
 * Keeps at most one unlocked repository per process through the shared instance, along with its
 * key file and last visit time. Key files sit at repositories/<folder>/key.json under the app's
 * files directory. The open methods scan them, and the first one whose stored key is recovered
 * from the given password or fingerprint becomes the current repository. createRepository writes a
 * new key file and then opens it by password. While a repository is open, the key methods rewrite
 * its key.json in place, and the last visit time drives an idle auto-close.
 */
package com.fendavo.data

import android.content.Context
import com.google.gson.Gson
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID
import q8.b_2
import q8.e_2

/// 未解锁的一组仓库，加载文件列表，不一定需要密码。
class Repositories {
    companion object {
        /**
         * Single instance, so every caller sees the same unlock state.
         */
        val shared = Repositories()
    }

    private var repository: Repository? = null
    private var lastRepositoryKeyFile: File? = null
    private var lastVisitTime: JsonDate? = null

    fun resetIfExpired(): Boolean {
        // Only an exact 0 clears the state; -1 (nothing visited or auto-close disabled) leaves it
        // alone, and the last key file is kept.
        return if (getRemainingTime() == 0L) {
            repository = null
            lastVisitTime = null
            true
        } else {
            false
        }
    }

    fun getRemainingTime(): Long {
        // Returns -1 when no visit is recorded or the setting is negative, 0 once the deadline has
        // passed, and otherwise the milliseconds left. For example, with 300 seconds configured
        // and the last visit 100 seconds ago, the deadline is 200 seconds away and about 200000 is
        // returned.
        val lastVisitTime = this.lastVisitTime ?: return -1
        val autoCloseSeconds = SettingsOptions.shared.repositoryAutoCloseSeconds
        if (autoCloseSeconds < 0) return -1
        val now = JsonDate.now()
        val shouldCloseTime = JsonDate.plusSeconds(lastVisitTime, autoCloseSeconds)
        return if (shouldCloseTime.isBefore(now)) {
            0
        } else {
            now.millisUntil(shouldCloseTime)
        }
    }

    fun close(clearKeyFile: Boolean) {
        repository = null
        if (clearKeyFile) lastRepositoryKeyFile = null
        lastVisitTime = null
    }


    //MARK: 仓库锁

    fun isOpen() = repository != null

    fun listKeyFiles(context: Context): MutableList<File> {
        val paths: MutableList<File> = mutableListOf()
        try {
            val repositoriesFolder = File(context.filesDir, "repositories")
            // mkdir creates the folder on first use and quietly does nothing if it exists. A null
            // from listFiles yields an empty list, and only subfolders holding a key.json count.
            repositoriesFolder.mkdir()
            repositoriesFolder.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    val keyFile = File(file, "key.json")
                    if (keyFile.exists()) paths.add(keyFile)
                }
            }
        } catch (e: IOException) { }
        return paths
    }

    fun openWithPassword(context: Context, password: String): Boolean {
        // Files are tried in listFiles order. A null from decryptPasswordKey or decryptKey moves
        // on to the next file, as do FileNotFoundException and e_2; other exceptions propagate.
        listKeyFiles(context).forEach { keyFile ->
            try {
                val keyFileContent = FileInputStream(keyFile).use { it.readBytes().toString(charset("UTF-8")) }
                val repositoryKey = Gson().fromJson(keyFileContent, RepositoryKey::class.java)
                val cryptoKey = repositoryKey.decryptPasswordKey(password)
                if (cryptoKey != null) {
                    val repositoryKeyEncrypted = repositoryKey.decryptKey(cryptoKey) ?: return@forEach
                    // apply runs loadFiles before the assignment, so if it throws, none of the
                    // three fields change.
                    repository = Repository(cryptoKey, File(keyFile.parent!!), keyFile, repositoryKey, repositoryKeyEncrypted).apply {
                        loadFiles()
                    }
                    lastRepositoryKeyFile = keyFile
                    lastVisitTime = JsonDate.now()
                    return true
                }
            } catch (e: FileNotFoundException) {
            } catch (e: e_2) {
            }
        }
        return false
    }

    fun openByFingerprint(context: Context, fingerprint: String): Boolean {
        listKeyFiles(context).forEach {  keyFile ->
            try {
                val keyFileContent = FileInputStream(keyFile).use { it.readBytes().toString(charset("UTF-8")) }
                val repositoryKey = Gson().fromJson(keyFileContent, RepositoryKey::class.java)
                // Same scan as openWithPassword, but the key is recovered through
                // decryptFingerprintKey.
                val cryptoKey = repositoryKey.decryptFingerprintKey(fingerprint) ?: return@forEach
                val repositoryKeyEncrypted = repositoryKey.decryptKey(cryptoKey) ?: return@forEach
                repository = Repository(cryptoKey, File(keyFile.parent!!), keyFile, repositoryKey, repositoryKeyEncrypted).apply {
                    loadFiles()
                }
                lastRepositoryKeyFile = keyFile
                lastVisitTime = JsonDate.now()
                return true
            } catch (e: FileNotFoundException) {
            } catch (e: e_2) {
            }
        }
        return false
    }

    // 创建资料库密码
    fun createRepository(context: Context, name: String, password: String): Result<String> {
        // Rejects a password that already unlocks any existing key file, so the openWithPassword
        // call at the end can match only the file written here.
        for (keyFile in listKeyFiles(context)) {
            val fileContent = FileInputStream(keyFile).use { it.readBytes().toString(charset("UTF-8")) }
            val key = Gson().fromJson(fileContent, RepositoryKey::class.java)
            val decrypted = key.decryptPasswordKey(password)
            if (decrypted != null) {
                return Result.failure(Exception("duplicated password"))
            }
        }

        try {
            // 生成密钥
            val keyIv = CryptoGeneral.toHexString(CryptoAESGCM.randomIv())
            // A fresh 32-byte key and a random hex IV encrypt the JSON of the name and creation
            // time with AES-GCM. The raw key is not written; passwordEncryptedKey holds b_2().e of
            // it and the password.
            val key = CryptoGeneral.randomBytes(32)
            // 加密密钥
            val repositoryKeyEncrypted = RepositoryKeyEncrypted(name, JsonDate.now().formatDefault())
            val dataToEncrypt = Gson().toJson(repositoryKeyEncrypted).toByteArray()
            // JSON 加密
            val encryptedRepositoryKeyEncrypted = CryptoAESGCM.encrypt(dataToEncrypt, key, CryptoGeneral.hexToBytes(keyIv))
            // 设置字段
            val repositoryKey = RepositoryKey()
            repositoryKey.keyCryptoAlgorithm = RepositoryKey.defaultCryptoAlgorithm
            repositoryKey.keyCryptoIv = keyIv
            repositoryKey.keyEncrypted = encryptedRepositoryKeyEncrypted.toBase64UrlNoPadding()
            // 加密密钥
            repositoryKey.passwordEncryptedKey = b_2().e(key, password.toCharArray()).toBase64UrlNoPadding()
            // 创建文件
            val directory = File(File(context.filesDir, "repositories").apply { mkdir() }, UUID.randomUUID().toString()).apply { mkdir() }
            val keyJson = Gson().toJson(repositoryKey)
            File(directory, "key.json").writeBytes(keyJson.toByteArray())
            // 打开这个资料库
            if (openWithPassword(context, password)) {
                return Result.success("repository created")
            } else {
                return Result.failure(Exception("failed to open repository"))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    fun getRepositoryCount(context: Context): Int {
        return listKeyFiles(context).size
    }

    //MARK: 已打开仓库

    fun getRepository(): Repository? {
        return repository
    }

    fun refreshKey(): Boolean {
        val r = repository ?: return false
        return try {
            // 生成密钥 IV，使用当前密钥加密数据
            val keyIv = CryptoGeneral.toHexString(CryptoAESGCM.randomIv())
            val encryptedData = CryptoAESGCM.encrypt(
                Gson().toJson(r.repositoryKeyEncrypted).toByteArray(),
                r.cryptoKey,
                CryptoGeneral.hexToBytes(keyIv)
            )
            // 设置字段并保存加密后的数据
            r.repositoryKey.keyCryptoAlgorithm = RepositoryKey.defaultCryptoAlgorithm
            r.repositoryKey.keyCryptoIv = keyIv
            r.repositoryKey.keyEncrypted = encryptedData.toBase64UrlNoPadding()
            r.repositoryKeyFile.writeBytes(Gson().toJson(r.repositoryKey).toByteArray())
            true
        } catch (e: FileNotFoundException) {
            false
        } catch (e: e_2) {
            false
        }
    }

    fun changeKeyPassword(password: String): Boolean {
        val r = repository ?: return false
        return try {
            // Only passwordEncryptedKey changes; the repository key stays the same, so
            // keyEncrypted needs no re-encryption.
            r.repositoryKey.passwordEncryptedKey = b_2().e(r.cryptoKey, password.toCharArray()).toBase64UrlNoPadding()
            r.repositoryKeyFile.writeBytes(Gson().toJson(r.repositoryKey).toByteArray())
            true
        } catch (e: FileNotFoundException) {
            false
        } catch (e: e_2) {
            false
        }
    }

    fun lockWithPassword(password: String): Boolean {
        val r = repository ?: return false
        return try {
            // Stores the result in fingerprintEncryptedKey rather than passwordEncryptedKey, then
            // rewrites key.json.
            r.repositoryKey.fingerprintEncryptedKey = b_2().e(r.cryptoKey, password.toCharArray()).toBase64UrlNoPadding()
            r.repositoryKeyFile.writeBytes(Gson().toJson(r.repositoryKey).toByteArray())
            true
        } catch (e: FileNotFoundException) {
            false
        } catch (e: e_2) {
            false
        }
    }

    fun saveKeyPlain(): Boolean {
        val r = repository ?: return false
        return try {
            // Clears fingerprintEncryptedKey, keeps passwordEncryptedKey, and rewrites the file.
            r.repositoryKey.fingerprintEncryptedKey = null
            r.repositoryKeyFile.writeBytes(Gson().toJson(r.repositoryKey).toByteArray())
            true
        } catch (e: FileNotFoundException) {
            false
        } catch (e: e_2) {
            false
        }
    }

    fun updateLastVisitTime() {
        // Restarts the countdown in getRemainingTime; without such calls, resetIfExpired clears
        // the repository once the configured seconds have passed since it was opened.
        lastVisitTime = JsonDate.now()
    }
}
