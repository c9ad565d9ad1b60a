/*
 * Coroutine frame for CacheRepository.runExclusive. On resume it stores the value, sets the high
 * bit of label to mark re-entry and calls runExclusive again with a null argument and this frame.
 * repo carries state across the suspension.
 */
package app.sync2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public CacheRepository repo;
	public final CacheRepository owner;

	public SaveContinuation(CacheRepository owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	@Nullable
	public final Object invokeSuspend(@NonNull Object response) {
		result = response;
		label |= Integer.MIN_VALUE;
		return CacheRepository.runExclusive(null, owner, this);
	}
}
