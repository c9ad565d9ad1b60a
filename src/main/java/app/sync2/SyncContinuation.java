/*
 * Coroutine frame for CacheRepository.listObjects. Each resume stores the incoming value, sets the
 * high bit of label to mark re-entry and calls listObjects with null arguments and this frame. The
 * session, repo, items, ref, key and index fields keep the function's state across suspensions.
 */
package app.sync2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.storage.Session;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

import java.util.List;

public final class SyncContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public Session session;
	public CacheRepository repo;
	public List items;
	public Ref.ObjectRef ref;
	public String key;
	public int index;
	public final CacheRepository owner;

	public SyncContinuation(CacheRepository owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	@Nullable
	public final Object invokeSuspend(@NonNull Object response) {
		result = response;
		label |= Integer.MIN_VALUE;
		return owner.listObjects(null, null, this);
	}
}
