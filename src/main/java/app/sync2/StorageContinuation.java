/*
 * Coroutine frame for CacheRepository.deleteObject. invokeSuspend keeps the resumed value, sets
 * the high bit of label as a resumption flag and re-enters deleteObject with null arguments and
 * this frame. path holds state between suspensions.
 */
package app.sync2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StorageContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public String path;
	public final CacheRepository owner;

	public StorageContinuation(CacheRepository owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	@Nullable
	public final Object invokeSuspend(@NonNull Object response) {
		result = response;
		label |= Integer.MIN_VALUE;
		return owner.deleteObject(null, null, this);
	}
}
