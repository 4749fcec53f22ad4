/*
 * A Glide model loader that reads a File into a ByteBuffer. It accepts every File, and the work
 * happens in the fetcher's loadData(). That method passes the result of ByteBufferUtil.fromFile to
 * the callback, or reports an IOException as a load failure. The factory creates a new stateless
 * loader on each build().
 */
package app.loader.model;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.Priority;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {
    private static final String TAG = "ByteBufferFileLoader";

    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(
            @NonNull File model,
            int width,
            int height,
            @NonNull Options options) {
        // The File is the cache key, and File.equals compares pathnames, so two File objects for
        // the same path share a key.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new FileByteBufferFetcher(model));
    }

    @Override
    public boolean handles(@NonNull File model) {
        // Nothing checks whether the file exists here; a missing or unreadable file shows up later
        // through onLoadFailed.
        return true;
    }

    private static final class FileByteBufferFetcher implements DataFetcher<ByteBuffer> {
        private final File file;

        FileByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(
                @NonNull Priority priority,
                @NonNull DataFetcher.DataCallback<? super ByteBuffer> callback) {
            try {
                // The file is read synchronously on whichever thread Glide calls loadData from.
                ByteBuffer result = ByteBufferUtil.fromFile(file);
                callback.onDataReady(result);
            } catch (IOException e) {
                Log.isLoggable(TAG, Log.DEBUG);
                // Only IOException is caught, so other exceptions from reading propagate to the
                // caller of loadData.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // Empty.
        }

        @Override
        public void cancel() {
            // Empty.
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Reported as LOCAL because the data comes from the device's own storage.
            return DataSource.LOCAL;
        }
    }

    /**
     * Factory for loading {@link ByteBuffer}s from {@link File}s.
     */
    public static class FileByteBufferLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        @NonNull
        public ModelLoader<File, ByteBuffer> build(@NonNull MultiModelLoaderFactory unused) {
            return new FileByteBufferLoader();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
