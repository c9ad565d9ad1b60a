package app.album;

import android.net.Uri;

import com.fendavo.AppActivity;

import app.sync2.Repository;

import java.io.File;
import java.io.Serializable;
import java.util.UUID;

/**
 * Coroutine body that adds one picked URI to the repository under the given parent.
 */
public final class SaveFileJob extends g9.i_2 implements n9.p_2 {
    public final Repository repository;
    public final AppActivity $this_bindService;
    public final UUID $parentId;
    public final Uri $uri;
    public final String $name;
    public final File $file;

    public SaveFileJob(Repository repository, AppActivity appActivity, UUID uuid, Uri uri, String str, File file, e9.d_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.$this_bindService = appActivity;
        this.$parentId = uuid;
        this.$uri = uri;
        this.$name = str;
        this.$file = file;
    }

    @Override
    public final Object f(Object coroutineScope, Object completion) {
        return ((SaveFileJob) i((e9.d_2) completion, coroutineScope)).m(a9.w_2.a);
    }

    @Override
    public final e9.d_2 i(e9.d_2 completion, Object value) {
        String str = this.$name;
        File file = this.$file;
        return new SaveFileJob(this.repository, this.$this_bindService, this.$parentId, this.$uri, str, file, completion);
    }

    @Override
    public final Object m(Object $result) {
        a9.a_2.f($result);
        Uri uri = this.$uri;
        o9.i_2.c(uri);
        String name = this.$file.getName();
        // Passes two names: the caller's display name and the name of the local file, which can
        // differ.
        Serializable serializable = this.repository.addUri(this.$this_bindService, this.$parentId, uri, this.$name, name);
        // Whatever addUri returns is wrapped and handed back as the job's result.
        return new a9.j(serializable);
    }
}
