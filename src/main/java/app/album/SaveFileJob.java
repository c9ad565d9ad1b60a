/*
 * Coroutine body that registers content behind a URI with a repository under a parent id. It
 * passes the activity, the display name it was given, and the name of a local file, then returns
 * whatever the repository's addUri call returns. invoke always builds a fresh instance through
 * create, which carries over every captured value, before running it.
 */
package app.album;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import android.net.Uri;

import com.fendavo.AppActivity;

import app.sync2.Repository;

import java.io.File;
import java.io.Serializable;
import java.util.UUID;

public final class SaveFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Repository repository;
    public final AppActivity $this_bindService;
    public final UUID $parentId;
    public final Uri $uri;
    public final String $name;
    public final File $file;

    public SaveFileJob(Repository repository, AppActivity appActivity, UUID uuid, Uri uri, String str, File file, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.$this_bindService = appActivity;
        this.$parentId = uuid;
        this.$uri = uri;
        this.$name = str;
        this.$file = file;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((SaveFileJob) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String str = this.$name;
        File file = this.$file;
        return new SaveFileJob(this.repository, this.$this_bindService, this.$parentId, this.$uri, str, file, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failure the coroutine was resumed with; a null uri then fails with a
        // NullPointerException before the repository is called.
        ResultKt.throwOnFailure($result);
        Uri uri = this.$uri;
        Intrinsics.checkNotNull(uri);
        // Only the file's name without its directory path is passed, as a value separate from the
        // caller-supplied $name.
        String name = this.$file.getName();
        Object serializable = this.repository.addUri(this.$this_bindService, this.$parentId, uri, this.$name, name);
        return serializable;
    }
}
