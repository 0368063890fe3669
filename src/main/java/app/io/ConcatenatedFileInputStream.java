/*
 * Reads a sequence of files as one continuous byte stream. The constructor calls advance to open
 * the first file. Both read methods drain the current stream and call advance at its end. Once the
 * enumeration is empty, current stays null and reads return -1.
 */
package app.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

/**
 * An input stream that reads several {@link File}s one after another,
 * as if they were a single stream.
 */
public final class ConcatenatedFileInputStream extends InputStream {

    private final Enumeration files;
    private InputStream current;

    public ConcatenatedFileInputStream(Enumeration files) throws IOException {
        this.files = files;
        advance();
    }

    /** Closes the current file and opens the next one, or sets none when all files are used. */
    final void advance() throws IOException {
        // Closing the old stream before opening the next keeps at most one file open at a time.
        if(this.current != null) {
            this.current.close();
        }

        boolean hasNext = this.files.hasMoreElements();
        InputStream next;
        if (hasNext) {
            // An element that is not a File fails here with ClassCastException.
            next = new FileInputStream((File)this.files.nextElement());
        } else {
            next = null;
        }

        this.current = next;
    }

    @Override
    public void close() throws IOException {
        super.close();
        // Nulling current makes later reads return -1 instead of reading from a closed stream.
        if(this.current != null) {
            this.current.close();
            this.current = null;
        }
    }

    @Override
    public int read() throws IOException {
        while(this.current != null) {
            int value = this.current.read();
            if (value != -1) {
                return value;
            }

            this.advance();
        }

        return -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // After the last file this returns -1 before the argument checks below, even for invalid
        // arguments.
        if(this.current == null) {
            return -1;
        }

        Objects.requireNonNull(b);
        // The check is written as len <= b.length - off so that off + len cannot overflow. For a
        // 10-byte array, off 8 and len 3 fail, since 3 > 2.
        if (off >= 0 && len >= 0 && len <= b.length - off) {
            if (len == 0) {
                return 0;
            } else {
                do {
                    int n = current.read(b, off, len);
                    // A count of zero or -1 moves on to the next file.
                    if (n > 0) {
                        return n;
                    }
                    advance();
                } while (current != null);

                return -1;
            }
        } else {
            throw new IndexOutOfBoundsException();
        }
    }
}
