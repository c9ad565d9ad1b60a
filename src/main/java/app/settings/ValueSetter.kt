/*
 * Sets the callback URL's encoded path to the fixed path before running the operation on that same
 * pipeline state.
 */
package app.settings

import app.operation.Operation
import app.pipeline.PipelineState

class ValueSetter(private val encodedPath: String) {

    suspend operator fun invoke(config: PipelineState, operation: Operation): Any? {
        val holder = config.inner
        val callback = holder.callback
        callback.url.setEncodedPath(encodedPath)
        return operation.execute(config)
    }
}
