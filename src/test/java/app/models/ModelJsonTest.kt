/*
 * Checks that JsonConfig.json, with the models' generated serializers, round-trips an encrypted
 * file record together with its crypto fields. It also checks that a user profile is read
 * leniently.
 */
package app.models

import app.sync2.AppDateTime
import app.sync2.JsonConfig
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelJsonTest {
    @Test
    fun fileMetaWithItsCryptoRoundTripsThroughTheAppJson() {
        val meta = RepositoryFileMetaEncrypted(UUID.randomUUID(), "a/photo.jpg", 1234L, "image/jpeg", AppDateTime.now())
        meta.duration = 5000L

        val json = JsonConfig.json.encodeToString(RepositoryFileMetaEncrypted.Companion.serializer(), meta)
        val back = JsonConfig.json.decodeFromString(RepositoryFileMetaEncrypted.Companion.serializer(), json)

        assertEquals(meta.dataCrypto, back.dataCrypto)
        assertEquals(meta.thumbCrypto, back.thumbCrypto)
        assertEquals(meta.albumID, back.albumID)
        assertEquals(meta.name, back.name)
        assertEquals(meta.size, back.size)
        assertEquals(meta.duration, back.duration)
        // Compared with compareTo, which must give 0: the instants must match, but the two objects
        // need not be equal.
        assertEquals(0, meta.createdAt.compareTo(back.createdAt))
    }

    @Test
    fun unknownKeysAreIgnoredAndMissingOptionalFieldsTakeTheirDefaults() {
        // The input has a key the model lacks, with a nested object as its value, and leaves out
        // email and vipInfoVerified. Both of those must decode to null rather than fail.
        val profile = JsonConfig.json.decodeFromString(
            UserProfile.Companion.serializer(),
            """{"accountID":"a1","coins":7,"somethingNew":{"x":1}}"""
        )

        // The JSON key accountID fills the property accountId.
        assertEquals("a1", profile.accountId)
        assertEquals(7, profile.coins)
        assertNull(profile.email)
        assertNull(profile.vipInfoVerified)
    }
}
