/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate by unboxing its result; a
 * null or non-Boolean result throws.
 */
package app.sync2;

import app.dispatch.ThunkFunction;
import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

public final class CallbackPredicate implements Predicate {
	public final Function1 function;
	public CallbackPredicate(ThunkFunction function) {
		this.function = function;
	}

	@Override
	public final boolean test(Object arg) {
		return (Boolean) function.invoke(arg);
	}
}
