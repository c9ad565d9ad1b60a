/*
 * Runs one of three suspendable jobs, picked by id, with arg1 and arg2 cast to the types that job
 * needs. Id 0 loads a cached value together with its state, and id 1 resolves credentials along
 * with the time their cache entry ends. Any other id delegates to a value fetcher.
 */
package app.settings

import app.auth.Keys
import app.cache.ResultPair
import app.credentials.Credentials
import app.credentials.LoadRequest
import app.fetch.ValueFetcher
import app.flow.attributes.emptyMutable
import app.flow.attributes.set
import app.flow.attributes.toMutable
import app.flow.map.Attributes
import app.flow.map.EmptyAttributes
import app.logging.Level
import app.pipeline.PipelineState
import app.telemetry.log
import kotlin.coroutines.coroutineContext

internal class ResolverContinuation(
    private val arg1: Any,
    private val arg2: Any,
    private val id: Int,
) : suspend () -> Any? {

    /**
     * A mismatch between id and the runtime types of arg1 or arg2 fails with ClassCastException at
     * the cast.
     */
    override suspend fun invoke(): Any? {
        return when (id) {
            0 -> {
                val loader = arg1 as CachingLoader
                val source = loader.source
                // The loaded value is paired with its own state so the caller gets both from one
                // result.
                val v = loader.load(source, arg2 as PipelineState)
                ResultPair(v, v.state)
            }

            1 -> {
                val request = arg1 as LoadRequest
                // The coroutine context itself is the log target, through the log extension.
                val logger = coroutineContext
                val sourceComponent = requireNotNull(LoadRequest::class.qualifiedName) {
                    "log<T> cannot be used on an anonymous object"
                }
                logger.log(Level.Trace, sourceComponent, null) { "Resolving credentials" }
                val result = request.resolver.resolve(arg2 as Attributes)
                // Cache until the earlier of the credentials' own expiration and now + the configured time.
                val expiration = listOfNotNull(
                    result.expiration,
                    request.clock.now() + request.time,
                ).min()
                // The credentials keep their own expiration when they have one, and take the cache
                // deadline otherwise. For example, with credentials expiring at now+10 min and
                // time of 15 min, the cache ends at now+10 min. With no expiration, both values
                // are now+15 min.
                val exp2 = result.expiration ?: expiration
                val accessKey = result.accessKeyId
                val sc = result.secretAccessKey
                val sessionKey = Keys.sessionToken
                var attrs: Attributes? = result.attributes
                val sessionToken = attrs?.get(sessionKey)
                if (attrs?.get(sessionKey) != null && sessionToken == null) {
                    attrs = attrs?.toMutable()?.also { it.remove(sessionKey) }?.takeIf { it.isNotEmpty() }
                }
                if (sessionToken != null && sessionToken != attrs?.get(sessionKey)) {
                    attrs = (attrs?.toMutable() ?: emptyMutable()).also { it[sessionKey] = sessionToken }
                } else if (attrs == null) {
                    // A result without attributes gets EmptyAttributes, so Credentials never
                    // receives a null map from this branch.
                    attrs = EmptyAttributes
                }
                val credentials = Credentials(accessKey, sc, result.region, exp2, attrs)
                ResultPair(credentials, expiration)
            }

            else -> (arg1 as ValueFetcher).fetch()
        }
    }
}
