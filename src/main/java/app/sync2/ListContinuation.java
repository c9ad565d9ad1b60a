/*
 * Coroutine frame for CacheRepository.verifyChecksums. invokeSuspend records the resumed value,
 * marks label with its high bit and re-enters verifyChecksums with null arguments and this frame.
 * The iterator, repo and session fields keep the state the function needs after each suspension.
 */
package app.sync2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.storage.Session;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ListContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public Iterator iterator;
	public CacheRepository repo;
	public Session session;
	public final CacheRepository owner;

	public ListContinuation(CacheRepository owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	@Nullable
	public final Object invokeSuspend(@NonNull Object response) {
		result = response;
		label |= Integer.MIN_VALUE;
		return CacheRepository.verifyChecksums(owner, null, null, this);
	}
}
