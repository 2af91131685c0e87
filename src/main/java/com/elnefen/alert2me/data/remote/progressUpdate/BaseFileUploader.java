/*
 * Builds multipart "files" parts for an upload and reports upload progress for content-URI parts
 * as fractions sent to an RxJava emitter; subclasses supply the request itself through postUpload.
 * Both createMultipartBody overloads record their body's byte length in a shared list. The
 * progress callback divides credited bytes plus bytes just written by twice that list's sum, so
 * all parts should be created before any is written, or early fractions use a smaller total. A
 * path part streams from its file and reports no progress.
 */
package com.elnefen.alert2me.data.remote.progressUpdate;

import android.net.Uri;
import android.util.Log;

import com.elnefen.alert2me.A2MApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

public abstract class BaseFileUploader {

    /**
     * Lengths of every body created so far, in creation order; their sum sets the progress
     * denominator, and matching an entry marks a body as finished.
     */
    private final ArrayList<Long> bodyLengthsArray = new ArrayList<>();
    /**
     * Bytes credited as finished; only the progress callback and the public setter change it, so
     * it accumulates across all bodies of one uploader.
     */
    private long uploadedLength;

    public abstract Flowable<Object> postUpload();

    private final RequestBody createRequestBody(File file, String fileType) {
        return RequestBody.Companion.create(MediaType.Companion.parse(fileType), file);
    }

    /** The medium's bytes as it was stored: a gallery photo (content://media/...) or a file. */
    private final RequestBody createRequestBody(Uri uri, String fileType) throws IOException {
        try (InputStream in = A2MApplication.Companion.getInstance().getContentResolver().openInputStream(uri)) {
            // The whole stream is read into a byte array, giving the body a known length, and
            // try-with-resources closes the stream before the body is used.
            return RequestBody.Companion.create(Okio.buffer(Okio.source(in)).readByteArray(), MediaType.Companion.parse(fileType));
        }
    }

    /**
     * Registers the medium's length, then wraps the body so that each write reports progress to the
     * emitter.
     */
    protected final MultipartBody.Part createMultipartBody(Uri uri, String fileType, FlowableEmitter<Object> emitter) throws IOException {
        MultipartBody.Part.Companion partFactory = MultipartBody.Part.Companion;
        RequestBody body = this.createCountingRequestBody(uri, fileType, emitter);
        // The form field name is fixed as "files"; the part's file name is the URI's last path
        // segment.
        return partFactory.createFormData("files", uri.getLastPathSegment(), body);
    }

    protected final MultipartBody.Part createMultipartBody(String filePath, String fileType) throws IOException {
        File file = new File(filePath);
        RequestBody body = this.createRequestBody(file, fileType);
        this.addBodyLength(body.contentLength());
        return MultipartBody.Part.Companion.createFormData("files", file.getName(), body);
    }

    private final long totalLengthCount() {
        long sum = 0L;
        Iterator<Long> iterator = this.bodyLengthsArray.iterator();
        while (iterator.hasNext()) {
            sum += iterator.next().longValue();
        }
        // Example: bodies of 100 and 300 bytes give 800.
        return sum * 2;
    }

    private final void addBodyLength(long length) {
        this.bodyLengthsArray.add(length);
        Log.d("createBody", "totalLength " + this.totalLengthCount());
    }

    private final RequestBody createCountingRequestBody(Uri uri, String fileType, final FlowableEmitter<Object> emitter) throws IOException {
        RequestBody requestBody = this.createRequestBody(uri, fileType);
        this.addBodyLength(requestBody.contentLength());
        return new CountingRequestBody(requestBody, new RequestProgressListener() {
            @Override
            public void onRequestProgress(long bytesWritten) {
                // Example with one 100-byte body: the total is 200, so 50 bytes written gives 0.25
                // and all 100 give 0.5; the credit below is applied only after this value is
                // computed.
                double progress = (BaseFileUploader.this.getUploadedLength() + bytesWritten) * 1.0D / BaseFileUploader.this.totalLengthCount();
                // A written count equal to a registered body length adds that length to the uploaded total
                if (BaseFileUploader.this.bodyLengthsArray.indexOf(bytesWritten) > -1) {
                    BaseFileUploader.this.setUploadedLength(BaseFileUploader.this.getUploadedLength() + bytesWritten);
                }

                // Fractions above 1.0 are dropped, not sent, which can happen once credited bytes
                // plus a new count exceed the doubled total.
                if (progress <= 1.0D) {
                    emitter.onNext(progress);
                }

            }
        });
    }

    public final long getUploadedLength() {
        return this.uploadedLength;
    }

    public final void setUploadedLength(long uploadedLength) {
        this.uploadedLength = uploadedLength;
    }
}
