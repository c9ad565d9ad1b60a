/*
 * Registers a Glide loader for vault file uris. handles picks out models that start with the
 * repository_file prefix, and buildLoadData pairs each one with a fetcher. The fetcher resolves
 * the uri in the currently open Repository and returns a decrypting stream, which is closed again
 * in cleanup.
 */
package loaders;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;

import app.sync2.DecryptingInputStream;
import app.sync2.FileVariant;
import app.sync2.Repository;
import app.sync2.RepositoryFile;

/**
 * Lets Glide load the open vault's files by their "repository_file:<id>" uri, decrypted as they
 * are read; "?thumb=1" selects the thumbnail instead of the data.
 */
public final class StreamLoaderFactory implements ModelLoaderFactory<String, InputStream> {
    @Override
    public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
        // A new stateless loader for each build call; all per-request state lives in the fetcher.
        return new ModelLoader<String, InputStream>() {
            @Override
            public LoadData<InputStream> buildLoadData(String model, int width, int height, Options options) {
                // The whole uri string is the cache key, so the "?thumb=1" form and the plain form
                // are cached as separate entries.
                return new LoadData<>(new ObjectKey(model), new RepositoryFileFetcher(model));
            }

            @Override
            public boolean handles(String model) {
                // Any other string model is left to Glide's other loaders.
                return model.startsWith("repository_file:");
            }
        };
    }

    /**
     * Nothing to release, since the loaders hold no resources.
     */
    @Override
    public void teardown() {
    }

    static final class RepositoryFileFetcher implements DataFetcher<InputStream> {
        private final String uri;
        /**
         * Set in loadData and kept so cleanup can close it after Glide has finished reading.
         */
        private InputStream stream;

        RepositoryFileFetcher(String uri) {
            this.uri = uri;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            Repository repository = Repository.instance;
            // The load fails the same way whether no vault is open or the open vault has no file
            // for this uri.
            RepositoryFile file = repository != null ? repository.findItemByUri(uri) : null;
            if (file == null) {
                callback.onLoadFailed(new IOException("No such file in the open vault: " + uri));
                return;
            }
            try {
                // The variant is chosen only by the uri's ending; for example,
                // "repository_file:<id>?thumb=1" reads the thumbnail, and any other ending reads
                // the data.
                stream = new DecryptingInputStream(file, uri.endsWith("?thumb=1") ? FileVariant.thumb : FileVariant.data);
                callback.onDataReady(stream);
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // Close errors are swallowed, because the image has already been delivered or has
            // already failed by this point.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ignored) {
            }
        }

        /**
         * Does nothing: a load that has started runs to onDataReady or onLoadFailed.
         */
        @Override
        public void cancel() {
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // Reported as local data, which Glide takes into account when deciding what to cache.
            return DataSource.LOCAL;
        }
    }
}
