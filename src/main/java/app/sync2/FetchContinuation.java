/*
 * Coroutine frame for CacheRepository.withClient. Each resume saves the incoming value in result
 * and sets the high bit of label as the resumption marker. It then re-enters withClient with a
 * null argument and this frame, whose request field keeps a FetchRequest across suspensions.
 */
package app.sync2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.FetchRequest;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public FetchRequest request;
	public final CacheRepository owner;

	public FetchContinuation(CacheRepository owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	@Nullable
	public final Object invokeSuspend(@NonNull Object response) {
		result = response;
		label |= Integer.MIN_VALUE;
		return owner.withClient(null, this);
	}
}
