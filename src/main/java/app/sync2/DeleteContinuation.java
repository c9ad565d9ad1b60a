/*
 * Coroutine frame for CacheRepository.putFile. invokeSuspend stores the resumed value and sets the
 * high bit of label to mark a resumption. It then calls putFile again with null arguments and this
 * frame, while key keeps state across suspensions.
 */
package app.sync2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public String key;
	public final CacheRepository owner;

	public DeleteContinuation(CacheRepository owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	@Nullable
	public final Object invokeSuspend(@NonNull Object response) {
		result = response;
		label |= Integer.MIN_VALUE;
		return CacheRepository.putFile(owner, null, null, null, this);
	}
}
