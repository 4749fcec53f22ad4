package app.loader.model;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final int ASSET_PREFIX_LENGTH = ASSET_PREFIX.length();
    private static final String ASSET_PATH_SEGMENT = "android_asset";

    private final AssetManager assetManager;
    private final AssetFetcherFactory<Data> fetcherFactory;

    public AssetUriLoader(AssetManager manager, AssetUriLoader.AssetFetcherFactory<Data> factory) {
        assetManager = manager;
        fetcherFactory = factory;
    }

    @Override
    public LoadData<Data> buildLoadData(
            @NonNull Uri model,
            int width,
            int height,
            @NonNull Options options) {
        // The cache key is the whole Uri, and only the fetcher sees the stripped path; no asset is
        // opened here, only when Glide later runs the fetcher.
        return new LoadData<>(
                new ObjectKey(model),
                fetcherFactory.buildFetcher(assetManager, model.toString().substring(ASSET_PREFIX_LENGTH)));
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // The scheme is tested first and the segment list for emptiness before get(0), so a file
        // Uri with no path returns false instead of throwing.
        return "file".equals(model.getScheme())
                && !model.getPathSegments().isEmpty()
                && ASSET_PATH_SEGMENT.equals(model.getPathSegments().get(0));
    }

    /**
     * Acts as its own fetcher factory: build() hands this object to the loader, so its fetchers
     * open assets as file descriptors.
     */
    public static class AssetFileDescriptorLoaderFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>, AssetFetcherFactory<AssetFileDescriptor> {
        private final AssetManager assetManager;

        public AssetFileDescriptorLoaderFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(AssetManager assetManager, String path) {
            return new FileDescriptorAssetPathFetcher(assetManager, path);
        }

        @Override
        @NonNull
        public ModelLoader<Uri, AssetFileDescriptor> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory for loading {@link InputStream}s from Uris pointing to asset files.
     *
     * @see AssetUriLoader
     */
    public static class AssetStreamLoaderFactory
            implements ModelLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream> {
        private final AssetManager assetManager;

        public AssetStreamLoaderFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(AssetManager assetManager, String path) {
            return new StreamAssetPathFetcher(assetManager, path);
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            // Same arrangement as the descriptor factory, except that its fetchers supply the
            // asset as an InputStream.
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Turns an asset path into a fetcher, and its type parameter fixes which data type Glide
     * receives.
     */
    public interface AssetFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(AssetManager assetManager, String path);
    }
}
