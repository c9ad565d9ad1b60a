/*
 * Forwards Glide start, stop and destroy events to a set of targets. The set holds them weakly, so
 * targets can be garbage collected without being removed.
 */
package app.net;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerSet implements LifecycleListener {
	public final Set targets = Collections.newSetFromMap(new WeakHashMap<>());

	@Override
	public final void onStart() {
		// Iterates over a snapshot copy, so a target's callback can change the set without causing
		// a concurrent modification.
		for (Target target : (ArrayList<Target>) Util.getSnapshot(this.targets)) {
			target.onStart();
		}
	}

	@Override
	public final void onStop() {
		for (Target target : (ArrayList<Target>) Util.getSnapshot(this.targets)) {
			target.onStop();
		}
	}

	@Override
	public final void onDestroy() {
		for (Target target : (ArrayList<Target>) Util.getSnapshot(this.targets)) {
			target.onDestroy();
		}
	}
}
