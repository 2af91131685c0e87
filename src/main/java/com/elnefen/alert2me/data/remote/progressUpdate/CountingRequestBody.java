/*
 * Wraps another RequestBody, passing its type, length and bytes through unchanged, and after each
 * chunk reaches the underlying sink reports the running byte count to a RequestProgressListener.
 */
package com.elnefen.alert2me.data.remote.progressUpdate;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * A RequestBody proxy, which supplies some callbacks to monitor the write progress.
 */
public final class CountingRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final RequestProgressListener listener;

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        // -1 is returned when the wrapped body's length throws; OkHttp treats -1 as an unknown
        // length.
        long length = -1;
        try {
            length = delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    public CountingRequestBody(RequestBody delegate, RequestProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        delegate.writeTo(bufferedSink);
        // Flushing pushes bytes still held in the buffer through CountingSink; without it the
        // final count would go unreported and data could stay unsent.
        bufferedSink.flush();
    }

    public final class CountingSink extends ForwardingSink {
        /**
         * Each writeTo call creates a new sink that starts at zero, so counts are cumulative
         * within one write pass only.
         */
        private long bytesWritten;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            listener.onRequestProgress(bytesWritten);
        }
    }
}
