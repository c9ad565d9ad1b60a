/*
 * Runs one suspendable pipeline step as a hand-written coroutine state machine: it awaits a value
 * from upstream, hands it to next and returns next's result. Each invoke starts a fresh copy bound
 * to the scope, and label records where to continue after either call suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pipeline

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class PipelineStage(
    private val source: PipelineSource,
    completion: Continuation<Any?>?,
    private val upstream: PipelineInput,
    private val state: PipelineState,
    private val next: Function2<Any?, Any?, Any?>
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // Resume point: 0 = not started, 1 = waiting on upstream, 2 = waiting on next
    private var label = 0
    private var scope: Any? = null

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<*>) as PipelineStage)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * Here the parameter named state is the scope; the copy shares source, upstream, state and
     * next.
     */
    override fun create(state: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val stage = PipelineStage(source, completion as Continuation<Any?>, upstream, this.state, next)
        stage.scope = state
        return stage
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val upstreamValue: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                val it = scope as CoroutineScope
                label = 1
                upstreamValue = upstream.a(this, state)
                // On suspension, upstream later resumes this stage at label 1 with its value.
                if (upstreamValue === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> upstreamValue = result.getOrThrow()
            2 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Set first so that a resume after next suspends returns its result at label 2 instead of
        // calling next again.
        label = 2
        return next.invoke(upstreamValue, this)
    }
}
