/*
 * A Glide model loader that serves an in-memory byte array as another data type. buildLoadData()
 * pairs the array with a ByteArrayFetcher, which calls a ByteArrayConverter when Glide asks for
 * the data. The two nested factories supply converters that present the array as an InputStream or
 * as a ByteBuffer. Every byte array is accepted, and the array travels by reference from the model
 * to the converted result.
 */
package app.loader.model;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.Priority;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {

    /**
     * Shared by every fetcher this loader builds; it decides both the converted value and the data
     * class reported to Glide.
     */
    private final ByteArrayConverter<Data> converterFactory;

    public ByteArrayLoader(ByteArrayConverter<Data> converterFactory) {
        this.converterFactory = converterFactory;
    }

    @Override
    public LoadData<Data> buildLoadData(
            @NonNull byte[] model,
            int width,
            int height,
            @NonNull Options options
    ) {
        // ObjectKey relies on the model's equals and hashCode, which for arrays compare identity,
        // so two arrays with equal contents get different cache keys.
        return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, converterFactory));
    }

    @Override
    public boolean handles(@NonNull byte[] model) {
        // Accepts every byte array, including an empty one.
        return true;
    }

    /**
     * Converts a byte array to an instance of a particular data class.
     *
     * @param <Data> The data type that will be fetched (parsed) from the byte[] (e.g. {@link
     *               InputStream}, {@link ByteBuffer}, etc).
     */
    public interface ByteArrayConverter<Data> {

        /**
         * Must name the type that convert returns, because the fetcher reports it to Glide as its
         * data class.
         */
        Class<Data> getDataClass();

        Data convert(byte[] model);
    }

    /**
     * Keeps a reference to the caller's array, not a copy, so changes made to the array before
     * loadData runs show up in the converted data.
     */
    private static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        private final byte[] bytes;
        private final ByteArrayConverter<Data> converterFactory;

        ByteArrayFetcher(byte[] bytes, ByteArrayConverter<Data> converterFactory) {
            this.bytes = bytes;
            this.converterFactory = converterFactory;
        }

        @Override
        public void loadData(
                @NonNull Priority priority,
                @NonNull DataFetcher.DataCallback<? super Data> callback
        ) {
            // Conversion runs synchronously on the calling thread, and its result goes straight to
            // onDataReady; an exception thrown by convert is not passed to onLoadFailed.
            callback.onDataReady(converterFactory.convert(bytes));
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            return converterFactory.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Reported as LOCAL because the bytes are already in memory.
            return DataSource.LOCAL;
        }
    }

    /**
     * Its converter wraps the array in a ByteArrayInputStream, which reads from the array without
     * copying it.
     */
    public static class ByteArrayStreamLoaderFactory implements ModelLoaderFactory<byte[], InputStream> {

        @Override
        @NonNull
        public ModelLoader<byte[], InputStream> build(@NonNull MultiModelLoaderFactory unused) {
            return new ByteArrayLoader<>(
                    new ByteArrayConverter<InputStream>() {
                        @Override
                        public Class<InputStream> getDataClass() {
                            return InputStream.class;
                        }

                        @Override
                        public InputStream convert(byte[] model) {
                            return new ByteArrayInputStream(model);
                        }
                    }
            );
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Its converter uses ByteBuffer.wrap, so the buffer shares the array's storage, starting at
     * position 0 with its limit at the array's length.
     */
    public static class ByteArrayBufferLoaderFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

        @Override
        @NonNull
        public ModelLoader<byte[], ByteBuffer> build(
                @NonNull MultiModelLoaderFactory unused) {
            return new ByteArrayLoader<>(
                    new ByteArrayConverter<ByteBuffer>() {
                        @Override
                        public Class<ByteBuffer> getDataClass() {
                            return ByteBuffer.class;
                        }

                        @Override
                        public ByteBuffer convert(byte[] model) {
                            return ByteBuffer.wrap(model);
                        }
                    }
            );
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
