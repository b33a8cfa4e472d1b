/*
 * Unchecked wrapper that carries an IOException as its cause and also exposes it through two
 * public fields.
 */
package app.exception;

import java.io.IOException;

public final class WrappedIOException extends RuntimeException
{

    public WrappedIOException(IOException ioexception)
    {
        super(ioexception);
        storedException = ioexception;
        ioException = ioexception;
    }

    public final IOException ioException;
    public IOException storedException;
}
