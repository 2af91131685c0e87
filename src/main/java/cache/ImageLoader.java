/*
 * Caches remote media on disk in one folder, one file per URL, named by the MD5 hex of the URL
 * plus a short extension. getProxyUrl is the only public method. It answers from disk when that is
 * allowed and the file exists; otherwise it queues at most one background download per URL on a
 * single worker thread. A download writes to a ".download" sibling and renames it into place, so a
 * file appears under its final name only after its download has finished. trim runs after each
 * successful download.
 */
package cache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Disk cache for media played from the network (report videos). getProxyUrl hands back the local
 * file of a URL once it is fully cached, and otherwise the URL itself while the file is fetched in
 * the background for the next time. The cache keeps at most maxFilesCount files and maxCacheSize
 * bytes; the least recently used files go first.
 */
public final class ImageLoader {
    private static final String TAG = "ImageLoader";
    private static final String PARTIAL_SUFFIX = ".download";

    private final File cacheRoot;
    private final int maxFilesCount;
    private final long maxCacheSize;
    /**
     * A single thread, so downloads and trims run one at a time and never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * URLs that have a download queued or running; guarded by its own lock because callers and the
     * worker both change it.
     */
    private final Set<String> loading = new HashSet<>();

    private ImageLoader(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.maxFilesCount = builder.maxFilesCount;
        this.maxCacheSize = builder.maxCacheSize;
    }

    /**
     * With allowCachedFileUri, a fully cached URL is answered with its file:// URI; otherwise the
     * URL is returned as it is, to be played from the network.
     */
    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        File file = getCacheFile(url);
        if (allowCachedFileUri && file.exists()) {
            // Refreshing the modification time marks the file as recently used; trim deletes in
            // modification-time order, which makes eviction least-recently-used.
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        // When allowCachedFileUri is false and the file exists, nothing is fetched again and the
        // network URL is returned.
        if (!file.exists()) {
            fetch(url, file);
        }
        return url;
    }

    private File getCacheFile(String url) {
        return new File(cacheRoot, fileName(url));
    }

    private void fetch(String url, File target) {
        synchronized (loading) {
            // add returns false when the URL is already present, so a second call while a download
            // is pending queues nothing.
            if (!loading.add(url)) {
                return;
            }
        }
        executor.execute(() -> {
            try {
                download(url, target);
                // trim runs only after a successful download; an IOException skips straight to the
                // log.
                trim();
            } catch (IOException e) {
                Log.w(TAG, "Caching " + url + " failed: " + e.getMessage());
            } finally {
                // Removed in finally, so a URL whose download failed can be queued again by a
                // later getProxyUrl.
                synchronized (loading) {
                    loading.remove(url);
                }
            }
        });
    }

    private void download(String url, File target) throws IOException {
        // The exists check comes first because mkdirs also returns false for a folder that is
        // already there.
        if (!cacheRoot.exists() && !cacheRoot.mkdirs()) {
            throw new IOException("Cannot create " + cacheRoot);
        }
        // The partial file lives in the same folder as its target, so the final step is a rename
        // inside one folder.
        File partial = new File(cacheRoot, target.getName() + PARTIAL_SUFFIX);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(30_000);
        try {
            int code = connection.getResponseCode();
            // Any status outside 200–299 fails: 404 gives 4 and 304 gives 3, and neither is 2.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            connection.disconnect();
        }
        // The rename runs only after the streams have closed and the copy has ended without an
        // exception.
        if (!partial.renameTo(target)) {
            partial.delete();
            throw new IOException("Cannot move " + partial + " to " + target);
        }
    }

    /**
     * Deletes the oldest files until both the file count and the total size are within limits.
     */
    private void trim() {
        // Files ending in ".download" are neither counted nor deleted.
        File[] files = cacheRoot.listFiles(f -> f.isFile() && !f.getName().endsWith(PARTIAL_SUFFIX));
        if (files == null) {
            return;
        }
        // Oldest modification time first, so the least recently used files are deleted first.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        int count = files.length;
        for (File f : files) {
            // Example with limits of 3 files and 100 MB and four files of 40 MB each: 4 files and
            // 160 MB; after one delete, 3 files and 120 MB; after a second, 2 files and 80 MB, and
            // the loop stops.
            if (count <= maxFilesCount && total <= maxCacheSize) {
                break;
            }
            long length = f.length();
            // A failed delete leaves count and total unchanged, and the loop moves on to the next
            // file.
            if (f.delete()) {
                count--;
                total -= length;
            }
        }
    }

    private static String fileName(String url) {
        String extension = "";
        String path = Uri.parse(url).getLastPathSegment();
        if (path != null) {
            int dot = path.lastIndexOf('.');
            // The extension is kept only if the dot is at most five characters from the end:
            // "clip.mp4" keeps ".mp4", "a.webm" keeps ".webm", and "x.backup" keeps none.
            if (dot >= 0 && path.length() - dot <= 5) {
                extension = path.substring(dot);
            }
        }
        try {
            // The hash covers the whole URL, query included, so URLs that differ only in their
            // query get separate files; 16 digest bytes give 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes());
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return name.append(extension).toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        /**
         * 512 × 1024 × 1024 = 536,870,912 bytes; the file count has no limit unless maxFilesCount
         * is set.
         */
        private static final long DEFAULT_MAX_SIZE = 512L * 1024 * 1024;

        private final File cacheRoot;
        private int maxFilesCount = Integer.MAX_VALUE;
        private long maxCacheSize = DEFAULT_MAX_SIZE;

        public Builder(Context context) {
            // Uses the application context's cache folder, so the builder keeps no reference to
            // the context it was given.
            this.cacheRoot = new File(context.getApplicationContext().getCacheDir(), "video-cache");
        }

        public Builder maxFilesCount(int count) {
            this.maxFilesCount = count;
            return this;
        }

        public Builder maxCacheSize(long bytes) {
            this.maxCacheSize = bytes;
            return this;
        }

        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }
}
