package app.net;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.gms.internal.ads.A5_2;
import com.google.android.gms.internal.ads.Bd;
import com.google.android.gms.internal.ads.W5_2;
import com.google.android.gms.internal.ads.Xn;
import com.google.android.gms.internal.ads.Zs;
import com.google.android.gms.internal.ads.ct;
import com.google.android.gms.internal.ads.gA;
import com.google.android.gms.internal.ads.n7_2;
import com.google.android.gms.internal.ads.q7_2;
import com.google.android.gms.internal.ads.vx;
import com.google.android.gms.internal.ads.y5_2;
import com.google.android.gms.internal.ads.z5_2;
import com.google.android.gms.internal.ads.zzehp;

import adsclient.AdErrorInfo;
import adsclient.ClientConfig;
import adsutil.AdsExecutors;
import adsutil.AdsLogger;
import app.client.ApiSettings;
import app.client.GlobalApi;
import app.sync2.JsonConfig;
import app.models.ApiResultError;
import collection.IteratorWithAdditions;
import collection.SafeIterableMap;
import collections.ListViewsKt;
import config.BuildConfig;
import crypto.PasswordDecryptor;
import encoding.Encoding;
import encoding.PercentEncoding;
import functions.BinaryFunction;
import functions.Callback;
import http.AppConfig;
import http.FavoriteStore;
import http.HttpCall;
import http.HttpCallback;
import io.CloseableKt;
import json.JsonCodec;
import media.NoisyListener;
import media.NoisyReceiver;
import observers.EventObserver;
import reflect.BoundFunctionReference;
import refs.DecodedValueRef;
import refs.EncodedValueRef;
import request.Request;
import result.Failure;
import result.FailureKt;
import result.Result;
import runtime.Intrinsics;
import savedstate.Recreator;
import savedstate.SavedStateProvider;
import savedstate.SavedStateRegistry;
import savedstate.SavedStateRegistryOwner;
import supplier.MemoizingSupplier;
import tasks.Task;
import tasks.TaskListener;
import text.Charsets;
import text.TextUtilsKt;
import util.GlideSupplier;
import util.Util;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import org.cryptonode.jncryptor.CryptorException;

// One class serving several roles; kind tells which one, and the meaning of payload, secondary and flag follows from it.
public final class ApiCallback implements vx, HttpCallback {
	public static volatile ApiCallback instance;
	public final int kind;
	public Object payload;
	public Object secondary;
	public boolean flag;

	@Override
	public void onResponse(HttpCall call, AppConfig response) {
		Intrinsics.checkNotNullParameter(call, "call");

		int code = response.code;

		Throwable failure = null;
		try {
			FavoriteStore body = response.body;
			Intrinsics.checkNotNull(body);
			byte[] bytes = body.bytes();
			boolean successful = response.isSuccessful;
			BinaryFunction callback = (BinaryFunction) payload;
			if (successful) {
				String bodyStr;
				// When flag is set, the body is encrypted with the current secret key. If
				// decryption throws or returns nothing usable, the caller gets "API: Decode Error"
				// instead of a body.
				if (flag) {
					bodyStr = null;
					try {
						String secretKey = ApiSettings.current.secretKey;
						PasswordDecryptor decryptor = new PasswordDecryptor(0);
						char[] keyChars = secretKey.toCharArray();
						Intrinsics.checkNotNullExpressionValue(keyChars, "toCharArray(...)");
						byte[] decrypted = decryptor.decrypt(keyChars, bytes);
						Intrinsics.checkNotNull(decrypted);
						bodyStr = GlobalApi.bytesToString(decrypted);
					} catch (IllegalArgumentException | CryptorException e) {
						// an undecryptable body is reported as a decode error below
					}
					if (bodyStr == null) {
						callback.invoke(new ApiResultError("API: Decode Error"), null);
						return;
					}
				} else {
					bodyStr = new String(bytes, Charsets.UTF_8);
				}
				if (Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug")) {
					Log.d("GlobalApi", "API Success: ".concat(bodyStr));
				}
				callback.invoke(null, bodyStr);
			} else {
				String bodyStr = new String(bytes, Charsets.UTF_8);
				ApiResultError apiResultError = new ApiResultError("API: Network Error: " + code);
				// A parseable error body replaces the generic message. If parsing fails, the
				// caller still gets "API: Network Error: <code>", for example "API: Network Error:
				// 500".
				Object parsed;
				try {
					JsonCodec json = JsonConfig.json;
					parsed = (ApiResultError) json.decodeFromString(
							ApiResultError.Companion.serializer(), bodyStr
					);
				} catch (Throwable th) {
					parsed = FailureKt.createFailure(th);
				}
				if (!(parsed instanceof Failure)) {
					apiResultError = (ApiResultError) parsed;
				}
				Result.exceptionOrNull(parsed);
				if (Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug")) {
					Log.e("GlobalApi", "API Failure: HTTP ERROR: " + response);
					Log.e("GlobalApi", "API Failure: HTTP CODE: " + code);
					Log.e("GlobalApi", "API Failure: HTTP BODY: ".concat(bodyStr));
					Log.e("GlobalApi", "API Failure: HTTP MESSAGE: " + apiResultError + ".message");
				}
				callback.invoke(apiResultError, null);
			}
		} catch (Throwable th) {
			failure = th;
			// sneakyThrow lets a checked throwable pass through without being declared or wrapped.
			throw sneakyThrow(th);
		} finally {
			// failure is passed so that an exception thrown while closing is attached to the one
			// already thrown. The response is closed on every path, including the early return on
			// a decode error.
			CloseableKt.closeFinally(response, failure);
		}
	}

	@Override
	public void onFailure(HttpCall call, IOException e) {
		Intrinsics.checkNotNullParameter(call, "call");
		if (Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug")) {
			Log.e("GlobalApi", "API Failure: HTTP ERROR: " + e);
		}
		ApiResultError apiResultError = new ApiResultError("API: Network Error: " + e);
		((BinaryFunction) payload).invoke(apiResultError, null);
	}

	public static void disconnect(ApiCallback obj) {
		// secondary is the lock object created for kind 6. Clearing payload makes a second
		// disconnect do nothing.
		synchronized (obj.secondary) {
			W5_2 client = (W5_2) obj.payload;
			if (client != null) {
				client.disconnect();
				obj.payload = null;
				Binder.flushPendingCommands();
			}
		}
	}

	public ApiCallback(Context context, int kind) {
		this.kind = kind;
		switch (kind) {
			case 6:
				this.secondary = new Object();
				break;
			// Kind 7 keeps the background executor and starts its setup task right away.
			case 7:
				Executor executor = AdsExecutors.background;
				this.secondary = executor;
				executor.execute(
						new A5_2(
								this, 1, context
						)
				);
				break;
			// Default kinds build the connectivity monitor. The ConnectivityManager supplier is
			// memoized, so the lookup runs once.
			default:
				this.secondary = new HashSet<>();
				ApiResultEmailCode apiResultEmailCode = new ApiResultEmailCode(context, 0, false);
				MemoizingSupplier supplier = new MemoizingSupplier(apiResultEmailCode);
				SettingsJson settingsJson = new SettingsJson(this);
				RemoteConfigState remoteConfigState = new RemoteConfigState();
				remoteConfigState.networkCallback = new DefaultNetworkCallback(0, remoteConfigState);
				remoteConfigState.connectivityManager = supplier;
				remoteConfigState.listener = settingsJson;
				this.payload = remoteConfigState;
		}
	}

	/**
	 * Double-checked locking; it relies on instance being volatile. Only the application context
	 * is passed in, so the singleton never keeps an Activity alive.
	 */
	public static ApiCallback getInstance(Context context) {
		if (instance == null) {
			synchronized (ApiCallback.class) {
				if (instance == null) {
					instance = new ApiCallback(context.getApplicationContext(), 0);
				}
			}
		}
		return instance;
	}

	/**
	 * A null request counts as removed. The request is cleared only if it was found in the active
	 * set or the pending set.
	 */
	public final boolean clearAndRemove(Request request) {
		boolean removed;
		if (request == null) {
			return true;
		}
		Set requests = (Set) this.payload;
		boolean removedActive = requests.remove(request);
		HashSet pending = (HashSet) this.secondary;
		boolean removedPending = pending.remove(request);
		if (!removedActive && !removedPending) {
			removed = false;
		} else {
			removed = true;
		}
		if (removed) {
			request.clear();
		}
		return removed;
	}

	public final void maybeRegister() {
		// flag records whether the network callback is registered. Registration happens once, and
		// only after the set in secondary has at least one entry.
		if (!this.flag && !((HashSet) this.secondary).isEmpty()) {
			RemoteConfigState remoteConfigState = (RemoteConfigState) this.payload;
			GlideSupplier connectivityManager = (GlideSupplier) remoteConfigState.connectivityManager;
			Network activeNetwork = ((ConnectivityManager) connectivityManager.get()).getActiveNetwork();
			// isConnected is seeded before registering, so the state is known before the first
			// callback arrives.
			remoteConfigState.isConnected = activeNetwork != null;
			boolean registered = false;
			try {
				((ConnectivityManager) connectivityManager.get()).registerDefaultNetworkCallback(
						(DefaultNetworkCallback) remoteConfigState.networkCallback);
				registered = true;
			} catch (RuntimeException e) {
				if (Log.isLoggable("ConnectivityMonitor", 5)) {
					Log.w("ConnectivityMonitor", "Failed to register callback", e);
				}
			}
			// If registration throws, flag stays false and a later call tries again.
			this.flag = registered;
		}
	}

	// Splits the path into segments; flag records whether the path ends with a slash.
	public final void setPath(String path, Callback toEncodable) {
		ArrayList segments = (ArrayList) this.payload;
		segments.clear();
		// "" gives no segments and no trailing slash. "/" gives no segments and a trailing slash.
		// "/a/b/" gives segments a and b with a trailing slash.
		if (Intrinsics.areEqual(path, "")) {
			this.flag = false;
			return;
		}
		if (Intrinsics.areEqual(path, "/")) {
			this.flag = true;
			return;
		}
		String segmentText = TextUtilsKt.removePrefix(path, "/");
		boolean trailingSlash = TextUtilsKt.endsWith(segmentText, '/');
		this.flag = trailingSlash;
		String trimmed = segmentText;
		if (trailingSlash) {
			trimmed = TextUtilsKt.removeSuffix(segmentText, "/");
		}
		List parts = TextUtilsKt.split(trimmed, new char[]{'/'}, 0, 6);
		for (Object part : parts) {
			segments.add(toEncodable.invoke(part));
		}
	}

	/**
	 * Segments of encoded are taken as already percent-encoded and are not encoded again.
	 */
	public void setEncodedPath(String encoded) {
		Intrinsics.checkNotNullParameter(encoded, "encoded");
		setPath(encoded,
				new BoundFunctionReference(1, PercentEncoding.path, Encoding.class, "encodableFromEncoded",
				"encodableFromEncoded(Ljava/lang/String;)Laws/smithy/kotlin/runtime/text/encoding/Encodable;", 0, 11));
	}

	/**
	 * Must run while the owner is still INITIALIZED. The Recreator observer is added before the
	 * registry's observer, so it sees lifecycle events first.
	 */
	public void performAttach() {
		SavedStateRegistryOwner owner = (SavedStateRegistryOwner) this.payload;
		LifecycleRegistry lifecycle = owner.getLifecycle();
		if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
			throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
		}
		lifecycle.addObserver(new Recreator(owner));
		SavedStateRegistry registry = (SavedStateRegistry) this.secondary;
		if (registry.attached) {
			throw new IllegalStateException("SavedStateRegistry was already attached.");
		}
		lifecycle.addObserver(new EventObserver(1, registry));
		registry.attached = true;
		// flag marks this as attached, so performRestore does not attach a second time.
		this.flag = true;
	}

	/**
	 * Marks secondary with true and hands it to payload. payload's i() runs only when flag was set
	 * at construction.
	 */
	@Override
	public final void i(Object obj) {
		Zs zs = (Zs) this.secondary;
		zs.Z(true);
		ct ctVar = (ct) this.payload;
		ctVar.a(zs);
		if (this.flag) {
			ctVar.i();
		}
	}

	/**
	 * Attaches on demand. It must run before the owner reaches STARTED, and only once per
	 * registry. A null bundle restores no state.
	 */
	public void performRestore(Bundle bundle) {
		if (!this.flag) {
			performAttach();
		}
		LifecycleRegistry lifecycle = ((SavedStateRegistryOwner) this.payload).getLifecycle();
		if (lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
			throw new IllegalStateException("performRestore cannot be called when owner is " + lifecycle.getCurrentState());
		}
		SavedStateRegistry registry = (SavedStateRegistry) this.secondary;
		if (!registry.attached) {
			throw new IllegalStateException("You must call performAttach() before calling performRestore(Bundle).");
		}
		if (registry.isRestored) {
			throw new IllegalStateException("SavedStateRegistry was already restored.");
		}
		registry.restoredState = bundle != null ? bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
		registry.isRestored = true;
	}

	public void performSave(Bundle outBundle) {
		Intrinsics.checkNotNullParameter(outBundle, "outBundle");
		SavedStateRegistry registry = (SavedStateRegistry) this.secondary;
		Bundle bundle = new Bundle();
		// Restored entries are copied first, so a provider registered under the same key
		// overwrites its old state. Entries whose provider was never registered again are still
		// saved.
		Bundle restoredState = (Bundle) registry.restoredState;
		if (restoredState != null) {
			bundle.putAll(restoredState);
		}
		SafeIterableMap components = (SafeIterableMap) registry.components;
		IteratorWithAdditions iterator = new IteratorWithAdditions(components);
		// The iterator is registered with the map so the map can adjust it if entries are removed
		// while saving.
		components.mIterators.put(iterator, Boolean.FALSE);
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			bundle.putBundle((String) entry.getKey(), ((SavedStateProvider) entry.getValue()).saveState());
		}
		// Nothing is written under the key when there is nothing to save.
		if (!bundle.isEmpty()) {
			outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
		}
	}

	/**
	 * Iterates a snapshot because payload is a weak set and request methods may change it. flag is
	 * the paused state: while paused, requests go to the pending set instead of being begun.
	 */
	public void restartRequests() {
		for (Request request : (ArrayList<Request>) Util.getSnapshot((Set) this.payload)) {
			if (!request.isComplete() && !request.isCleared()) {
				request.clear();
				if (!this.flag) {
					request.begin();
				} else {
					((HashSet) this.secondary).add(request);
				}
			}
		}
	}

	@Override
	public final void r(Throwable error) {
		Zs zs = (Zs) this.secondary;
		if (!zs.n()) {
			return;
		}
		zs.b(error);
		zs.Z(false);
		ct ctVar = (ct) this.payload;
		ctVar.a(zs);
		if (this.flag) {
			ctVar.i();
		}
	}

	public ApiCallback(ct ctVar, Zs zs, boolean z) {
		this.kind = 9;
		this.payload = ctVar;
		this.secondary = zs;
		this.flag = z;
	}

	public ApiCallback(Xn xn, Bd bd) {
		this.kind = 8;
		this.payload = xn;
		this.secondary = bd;
		this.flag = false;
	}

	public ApiCallback(Context context, Handler handler, NoisyListener listener) {
		this.kind = 12;
		this.payload = context.getApplicationContext();
		this.secondary = new NoisyReceiver(this, handler, listener);
	}

	@Override
	public final String toString() {
		switch (this.kind) {
			case 1:
				// Only kind 1 reports request count and paused state.
				return super.toString() + "{numRequests=" + ((Set) this.payload).size() + ", isPaused=" + this.flag + "}";
			default:
				return super.toString();
		}
	}

	/**
	 * Unregisters only while flag says the receiver is registered, so a repeated call is harmless.
	 */
	public final void unregister() {
		if (this.flag) {
			((Context) this.payload).unregisterReceiver((NoisyReceiver) this.secondary);
			this.flag = false;
		}
	}

	public final synchronized void sendError(AdErrorInfo error) {
		n7_2 flagKey = q7_2.P4;
		// The mode passed on depends on the client configuration flag.
		int mode = ((Boolean) ClientConfig.current.flags.get(flagKey)).booleanValue() ? 3 : 1;
		zzehp exception = new zzehp(mode, error);
		((Bd) this.secondary).c(exception);
	}

	public final Activity getActivity() {
		synchronized (this.payload) {
			y5_2 tracker = (y5_2) this.secondary;
			if (tracker == null) {
				return null;
			}
			return tracker.a;
		}
	}

	/**
	 * The queue is created on first use, under the payload lock.
	 */
	public final void addListener(TaskListener listener) {
		synchronized (this.payload) {
			if (((ArrayDeque) this.secondary) == null) {
				this.secondary = new ArrayDeque<>();
			}
			((ArrayDeque) this.secondary).add(listener);
		}
	}

	/**
	 * flag marks a drain in progress, so only one thread drains at a time. With no queue, nothing
	 * happens.
	 */
	public final void flush(Task task) {
		synchronized (this.payload) {
			if (((ArrayDeque) this.secondary) == null || this.flag) {
				return;
			}
			this.flag = true;
		}
		while (true) {
			TaskListener listener;
			synchronized (this.payload) {
				listener = (TaskListener) ((ArrayDeque) this.secondary).poll();
				if (listener == null) {
					// flag is reset only once the queue is empty, so a later flush can run again.
					this.flag = false;
					return;
				}
			}
			// Listeners run outside the lock, so a listener may add more listeners, and they are
			// drained in the same loop.
			listener.onComplete(task);
		}
	}

	public final void addActivityListener(z5_2 listener) {
		synchronized (this.payload) {
			if (((y5_2) this.secondary) == null) {
				this.secondary = new y5_2();
			}
			y5_2 tracker = (y5_2) this.secondary;
			// The lock order is payload, then tracker.c. removeActivityListener takes them in the
			// same order.
			synchronized (tracker.c) {
				tracker.f.add(listener);
			}
		}
	}

	public void initialize(Context context) {
		synchronized (this.payload) {
			if (!this.flag) {
				Context applicationContext = context.getApplicationContext();
				// Falls back to the given context when it has no application context.
				if (applicationContext == null) {
					applicationContext = context;
				}
				Application application;
				if (applicationContext instanceof Application) {
					application = (Application) applicationContext;
				} else {
					application = null;
				}
				// Returns with flag still false, so a later call with a proper context can retry.
				if (application == null) {
					AdsLogger.error("Can not cast Context to Application");
					return;
				}
				if (((y5_2) this.secondary) == null) {
					this.secondary = new y5_2();
				}
				y5_2 tracker = (y5_2) this.secondary;
				// tracker.i keeps the lifecycle callbacks from being registered twice, even if the
				// tracker is shared.
				if (!tracker.i) {
					application.registerActivityLifecycleCallbacks(tracker);
					// An Activity passed in is recorded at once, because its own lifecycle
					// callbacks may already have fired.
					if (context instanceof Activity) {
						tracker.a((Activity) context);
					}
					tracker.b = application;
					n7_2 flagKey = q7_2.J0;
					tracker.z = (Long) ClientConfig.current.flags.get(flagKey);
					tracker.i = true;
				}
				this.flag = true;
			}
		}
	}

	public void removeActivityListener(z5_2 listener) {
		synchronized (this.payload) {
			y5_2 tracker = (y5_2) this.secondary;
			if (tracker != null) {
				synchronized (tracker.c) {
					tracker.f.remove(listener);
				}
			}
		}
	}

	/**
	 * Only the first call reports; flag makes later calls return at once. Example message: "Error
	 * from: <a>, code: 3".
	 */
	public final synchronized void reportError(int code) {
		if (this.flag) {
			return;
		}
		this.flag = true;
		String message = "Error from: " + ((Xn) this.payload).a + ", code: " + code;
		sendError(new AdErrorInfo(code, message, "undefined", null, null));
	}

	public ApiCallback(BinaryFunction callback, boolean z, GlobalApi globalApi) {
		this.kind = 11;
		this.payload = callback;
		this.flag = z;
		this.secondary = globalApi;
	}

	public ApiCallback(SavedStateRegistryOwner owner) {
		this.kind = 2;
		this.payload = owner;
		this.secondary = new SavedStateRegistry();
	}

	public ApiCallback(int kind) {
		this.kind = kind;
		switch (kind) {
			// Kind 3 holds path segments; secondary is a view of them as encoded values.
			case 3: {
				ArrayList arrayList = new ArrayList<>();
				this.payload = arrayList;
				DecodedValueRef decoded = DecodedValueRef.INSTANCE;
				PercentEncoding pathEncoding = PercentEncoding.path;
				ListViewsKt.asView(arrayList, decoded,
						new BoundFunctionReference(
								1, pathEncoding, Encoding.class, "encodableFromDecoded", "encodableFromDecoded(Ljava/lang/String;)Laws/smithy/kotlin/runtime/text/encoding/Encodable;", 0, 8
						)
				);
				this.secondary = ListViewsKt.asView(arrayList, EncodedValueRef.INSTANCE,
						new BoundFunctionReference(
								1, pathEncoding, Encoding.class, "encodableFromEncoded", "encodableFromEncoded(Ljava/lang/String;)Laws/smithy/kotlin/runtime/text/encoding/Encodable;", 0, 9
						)
				);
				this.flag = false;
				return;
			}
			case 4:
				this.payload = new Object();
				return;
			case 5:
				this.payload = new Object();
				this.secondary = null;
				this.flag = false;
				return;
			case 7:
				this.secondary = AdsExecutors.background;
				return;
			case 10:
				this.payload = new ArrayList<>();
				this.secondary = gA.b;
				this.flag = false;
				return;
			default:
				// Active requests are held weakly, so they can be collected. Pending requests are
				// held strongly until restarted or removed.
				this.payload = Collections.newSetFromMap(new WeakHashMap<>());
				this.secondary = new HashSet<>();
				return;
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
