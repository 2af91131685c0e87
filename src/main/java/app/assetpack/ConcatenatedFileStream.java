/*
 * Presents the files of an enumeration as one continuous input stream. The constructor opens the
 * first file. When the open stream reports end of input, advance closes it and opens the next one.
 * Once the enumeration is exhausted, current becomes null and every read returns -1.
 */
package app.assetpack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

public final class ConcatenatedFileStream extends InputStream {
    /**
     * Null once all files are consumed or after close.
     */
    private InputStream current;
    private final Enumeration files;

    @Override
    public final int read() throws IOException {
        while (true) {
            InputStream in = this.current;
            if (in == null) return -1;
            int value = in.read();
            if (value != -1) return value;
            // An empty or finished file gives -1, so the loop moves on to the next file instead of
            // ending the whole stream.
            advance();
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        byte[] base;
        if (this.current == null) return -1;
        base = buffer;
        if (base == null) throw null;

        // Example: offset 4 and length 8 on a 10-byte array throw, because 8 > 10 - 4.
        if (offset < 0 || length < 0 || length > base.length - offset) {
            throw new IndexOutOfBoundsException();
        }

        if (length == 0) return 0;

        do {
            int n = this.current.read(buffer, offset, length);
            if (n > 0) return n;
            // A zero or negative count means this file is done, so the same request is retried on
            // the next file until one yields bytes or none remain.
            advance();
        } while (this.current != null);

        return -1;
    }

    public ConcatenatedFileStream(Enumeration files) throws IOException {
        this.files = files;
        advance();
    }

    final void advance() throws IOException {
        InputStream old = this.current;
        if (old != null) old.close();

        if (this.files.hasMoreElements()) {
            // Each element must be a File, and a missing file makes the FileInputStream
            // constructor throw FileNotFoundException.
            this.current = new FileInputStream((File) this.files.nextElement());
            return;
        }
        this.current = null;
    }

    @Override
    public final void close() throws IOException {
        // Only the open file is closed; files not yet reached were never opened.
        super.close();
        InputStream in = this.current;
        if (in != null) {
            in.close();
            this.current = null;
        }
    }
}
