/*
 * Turns one class into many single-argument callbacks, picked by the integer variant given at
 * construction. Each call to invoke casts both the argument and the captured object to the types
 * that variant expects. Most variants copy fields from a captured request or config into a builder
 * passed as the argument, or release a captured resource, and return Unit. Others compute a value:
 * a formatted entry, a hex string, a boolean filter decision, a substring or a group. A variant
 * paired with the wrong types fails with ClassCastException at the first cast.
 */
package app.callbacks;

import aws.sdk.kotlin.runtime.ConfigurationException;

import codecs.EntrySerializer;
import codecs.Radix;

import config.AppConfig;

import credentials.RoleCredentialsRequest;

import encoding.CodeTable;

import formatting.Formatters;

import http.ParametersBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import jobs.CancellableJob;
import jobs.Disposable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import matching.GroupList;

import navigation.LinkPattern;
import navigation.QueryParameter;
import navigation.StackEntry;

import objects.ListObjectsRequest;

import presets.RetryPreset;

import requests.BatchEntry;
import requests.BatchRequest;

import retry.RetryStrategyConfigBuilder;

import retrypolicy.DelayProvider;
import retrypolicy.JitterBackoffConfig;
import retrypolicy.JitterBackoffConfigBuilder;
import retrypolicy.RateLimiterConfig;
import retrypolicy.RateLimiterConfigBuilder;
import retrypolicy.TokenBucket;
import retrypolicy.TokenBucketConfig;
import retrypolicy.TokenBucketConfigBuilder;

import routes.FallbackRoute;
import routes.PrimaryRoute;

import routing.RouteBuilder;

import serde.ListSerializer;
import serde.SerializableValue;

import signals.CompletionSignal;

import signing.HeaderRules;
import signing.SigningConfig;

import store.FileDataStore;
import store.FinalState;

import streams.StreamHandle;

import subscriptions.ActiveSubscription;

import teardown.ConfigTeardown;

import unsigned.UnsignedShortArray;

/**
 * Single-argument function whose behaviour is chosen by {@code variant}; {@code captured}
 * holds the value the function works on.
 */
public final class CallbackAdapter extends Lambda implements Function1 {
    /**
     * Values 0 to 26 each have their own case in invoke; any other value falls through to the
     * default branch.
     */
    public final int variant;
    /**
     * Its runtime type must match what the chosen variant casts it to, or invoke throws
     * ClassCastException.
     */
    public final Object captured;

    /** Formats map entries as {@code key=value} with the default formatter. */
    public CallbackAdapter() {
        // The arity passed to Lambda is 1, matching Function1.
        super(1);
        this.variant = 10;
        this.captured = Formatters.DEFAULT;
    }

    /**
     * The caller must pair the variant with a captured object of the matching type, because
     * nothing is checked until invoke runs.
     */
    public CallbackAdapter(int variant, Object captured) {
        super(1);
        this.variant = variant;
        this.captured = captured;
    }

    /**
     * The meaning of obj depends on the variant: a builder to fill, an index, an entry, a
     * throwable or a key.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                // A new observer is built on every call, so repeated invocations never share one
                // instance.
                return new EntryObserver((SettingsJson) captured, (StackEntry) obj);
            case 1: {
                ParametersBuilder parameters = (ParametersBuilder) obj;
                RoleCredentialsRequest request = (RoleCredentialsRequest) captured;
                String accountId = request.accountId;
                if (accountId != null) {
                    // The value comes before the parameter name; a null field adds no parameter at
                    // all.
                    parameters.append(accountId, "account_id");
                }
                String roleName = request.roleName;
                if (roleName != null) {
                    parameters.append(roleName, "role_name");
                }
                return Unit.INSTANCE;
            }
            case 2:
                ((CompletionSignal) captured).signal();
                return Unit.INSTANCE;
            case 3:
                ((Disposable) captured).dispose();
                return Unit.INSTANCE;
            case 4: {
                // A null cause leaves the job untouched; otherwise the job gets a
                // CancellationException with the same message and the original throwable as its
                // cause, so the root error stays reachable.
                Throwable cause = (Throwable) obj;
                if (cause != null) {
                    String message = cause.getMessage();
                    Throwable cancellation = new CancellationException(message);
                    cancellation.initCause(cause);
                    ((CancellableJob) captured).cancel(cancellation);
                }
                return Unit.INSTANCE;
            }
            case 5:
                ((StreamHandle) captured).close();
                return Unit.INSTANCE;
            case 6: {
                ListSerializer serializer = (ListSerializer) obj;
                // Entries are added in list order, each wrapped with the shared EntrySerializer;
                // an empty list adds nothing.
                for (BatchEntry entry : (List<BatchEntry>) ((BatchRequest) captured).entries) {
                    EntrySerializer entrySerializer = EntrySerializer.INSTANCE;
                    serializer.add(new SerializableValue(entry, entrySerializer));
                }
                return Unit.INSTANCE;
            }
            case 7:
                ((ActiveSubscription) captured).cancel();
                return Unit.INSTANCE;
            case 8:
                ConfigTeardown.release((AppConfig) captured);
                return Unit.INSTANCE;
            case 9: {
                // Hex form of the unsigned 16-bit code at the given index
                int index = ((Number) obj).intValue();
                // Masking keeps the low 16 bits as a non-negative int, so a stored -1 becomes
                // 65535 and formats as "ffff". An index outside the array throws
                // ArrayIndexOutOfBoundsException.
                int code = ((UnsignedShortArray) ((CodeTable) captured).codes.getValue()).storage[index] & 0xffff;
                Radix.check(16);
                return Integer.toString(code, 16);
            }
            case 10: {
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                Object value = entry.getValue();
                Function1 formatter = (Function1) captured;
                // Key and value go through the same formatter; with a formatter that returns its
                // argument's text, key a and value 1 give "a=1".
                return formatter.invoke(key) + "=" + formatter.invoke(value);
            }
            case 11: {
                RetryStrategyConfigBuilder builder = (RetryStrategyConfigBuilder) obj;
                // A null count leaves the builder's attempts unchanged. A count below 1 throws
                // before the builder is touched: 0 gives "max attempts was 0, but should be at
                // least 1".
                Integer maxAttempts = (Integer) captured;
                if (maxAttempts != null) {
                    int attempts = maxAttempts.intValue();
                    if (attempts < 1) {
                        throw new ConfigurationException(strings.StringConcat.concat("max attempts was ", attempts,
                                ", but should be at least 1"));
                    }
                    builder.maxAttempts = attempts;
                }
                return Unit.INSTANCE;
            }
            case 12: {
                RetryStrategyConfigBuilder builder = (RetryStrategyConfigBuilder) obj;
                RetryPreset preset = (RetryPreset) captured;
                // The preset replaces the delay provider, attempt count and token bucket together,
                // so no field from an earlier setting survives.
                DelayProvider delayProvider = (DelayProvider) preset.delayProvider;
                builder.delayProvider.set(delayProvider);
                builder.maxAttempts = preset.maxAttempts;
                builder.tokenBucket.set((TokenBucket) preset.tokenBucket);
                return Unit.INSTANCE;
            }
            case 13: {
                RateLimiterConfigBuilder builder = (RateLimiterConfigBuilder) obj;
                RateLimiterConfig config = (RateLimiterConfig) captured;
                // Only these six fields are overwritten; any other builder state is kept.
                builder.beta = config.beta;
                builder.detectionTick = config.detectionTick;
                builder.minCapacity = config.minCapacity;
                builder.minFillRate = config.minFillRate;
                builder.scaleConstant = config.scaleConstant;
                builder.smoothing = config.smoothing;
                return Unit.INSTANCE;
            }
            case 14: {
                JitterBackoffConfigBuilder builder = (JitterBackoffConfigBuilder) obj;
                JitterBackoffConfig config = (JitterBackoffConfig) captured;
                builder.initialDelay = config.initialDelay;
                builder.scaleFactor = config.scaleFactor;
                builder.jitter = config.jitter;
                builder.maxBackoff = config.maxBackoff;
                return Unit.INSTANCE;
            }
            case 15: {
                TokenBucketConfigBuilder builder = (TokenBucketConfigBuilder) obj;
                TokenBucketConfig config = (TokenBucketConfig) captured;
                // The flag is copied before the refill check, so a zero refill can force it to
                // true; swapping the order would let the copied flag undo that.
                builder.useCircuitBreakerMode = config.useCircuitBreakerMode;
                builder.initialTryCost = config.initialTryCost;
                builder.initialTrySuccessIncrement = config.initialTrySuccessIncrement;
                builder.maxCapacity = config.maxCapacity;
                int refillUnitsPerSecond = config.refillUnitsPerSecond;
                // No refill means the bucket runs in circuit-breaker mode
                if (refillUnitsPerSecond == 0) {
                    builder.useCircuitBreakerMode = true;
                }
                builder.refillUnitsPerSecond = refillUnitsPerSecond;
                builder.retryCost = config.retryCost;
                builder.timeoutRetryCost = config.timeoutRetryCost;
                return Unit.INSTANCE;
            }
            case 16:
                // Identity (==), not equals, decides whether the element is the captured object.
                // Other elements go through String.valueOf, so null prints as "null".
                return obj == captured ? "(this Collection)" : String.valueOf(obj);
            case 17:
                // Returns null whatever the argument is.
                return null;
            case 18: {
                Throwable cause = (Throwable) obj;
                // A cause is recorded only when it is non-null, but the file is removed from the
                // shared static map in both cases.
                if (cause != null) {
                    ((FileDataStore) captured).state.update(new FinalState(cause));
                }
                // The map is static and keyed by absolute path, so the removal runs under the
                // shared class-wide lock.
                Object lock = FileDataStore.ACTIVE_FILES_LOCK;
                FileDataStore dataStore = (FileDataStore) captured;
                synchronized (lock) {
                    FileDataStore.ACTIVE_FILES.remove(dataStore.getFile().getAbsolutePath());
                }
                return Unit.INSTANCE;
            }
            // Variants 19 and 20 ignore their argument and do nothing.
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21: {
                ParametersBuilder parameters = (ParametersBuilder) obj;
                ListObjectsRequest request = (ListObjectsRequest) captured;
                String continuationToken = request.continuationToken;
                // Up to three parameters are appended, in a fixed order; maxKeys is sent as
                // decimal text, so 1000 becomes "1000".
                if (continuationToken != null) {
                    parameters.append(continuationToken, "continuation-token");
                }
                Integer maxKeys = request.maxKeys;
                if (maxKeys != null) {
                    parameters.append(maxKeys.toString(), "max-keys");
                }
                String prefix = request.prefix;
                if (prefix != null) {
                    parameters.append(prefix, "prefix");
                }
                return Unit.INSTANCE;
            }
            case 22: {
                // A header is kept unless it is ignored or rejected by the signing predicate
                Map.Entry entry = (Map.Entry) obj;
                String key = (String) entry.getKey();
                Set ignoredHeaders = HeaderRules.IGNORED_HEADERS;
                // Lowercasing with Locale.ROOT makes the lookup independent of the device locale.
                // The predicate still gets the original key, and is skipped for ignored headers
                // because || short-circuits. The result is true only when the header is not
                // ignored and the predicate accepts it.
                String lowerKey = key.toLowerCase(Locale.ROOT);
                return ignoredHeaders.contains(lowerKey)
                        || !((Boolean) ((SigningConfig) captured).shouldSignHeader.invoke(key)).booleanValue()
                        ? false : true;
            }
            case 23: {
                RouteBuilder builder = (RouteBuilder) obj;
                PrimaryRoute route = (PrimaryRoute) captured;
                // Variants 23 and 24 copy the same two fields, each from a different route type.
                builder.address = route.address;
                builder.attributes = route.attributes;
                return Unit.INSTANCE;
            }
            case 24: {
                RouteBuilder builder = (RouteBuilder) obj;
                FallbackRoute route = (FallbackRoute) captured;
                builder.address = route.address;
                builder.attributes = route.attributes;
                return Unit.INSTANCE;
            }
            case 25:
                // Any Number is accepted as the index; its fractional part is dropped by intValue.
                return ((GroupList) captured).get(((Number) obj).intValue());
            case 26:
                // The range end is inclusive, so "hello" with 1..3 yields "ell".
                return StringsKt.substring((CharSequence) captured, (IntRange) obj);
            default: {
                // True when the key is not one of the pattern's argument names
                String key = (String) obj;
                LinkPattern pattern = (LinkPattern) captured;
                // The path, query and fragment argument names are joined into one fresh list on
                // every call, and the key is tested against it. Duplicate names do not change the
                // result.
                ArrayList pathArguments = pattern.pathArguments;
                Iterable parameters = ((Map) pattern.queryParameters.getValue()).values();
                ArrayList list = new ArrayList<>();
                for (QueryParameter parameter : (Iterable<QueryParameter>) parameters) {
                    CollectionsKt.addAll(list, parameter.arguments);
                }
                return !CollectionsKt.plus(CollectionsKt.plus(pathArguments, list),
                        (List) pattern.fragmentArguments.getValue()).contains(key);
            }
        }
    }
}
