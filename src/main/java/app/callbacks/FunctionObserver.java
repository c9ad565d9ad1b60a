/*
 * Wraps a Kotlin function so LiveData can call it as an Observer; each onChanged passes the new
 * value straight to the function. Equality and the hash code follow the wrapped function, so two
 * wrappers around the same function compare equal.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function ({@link Function1}) into a LiveData {@link Observer}.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {
	public final Function1 function;
	
	public FunctionObserver(Function1 function) {
		this.function = function;
	}
	
	@Override
	public final Function getFunctionDelegate() {
		return this.function;
	}
	
	@Override
	public final void onChanged(Object t) {
		this.function.invoke(t);
	}
	
	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof Observer && obj instanceof FunctionAdapter) {
			// Only objects that are both Observer and FunctionAdapter can be equal; their
			// delegates are compared with the null-safe Intrinsics.areEqual.
			return Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
		}
		return false;
	}
	
	@Override
	public final int hashCode() {
		return this.function.hashCode();
	}
}
