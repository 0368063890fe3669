package credential;

import com.google.api.client.util.Preconditions;

import com.google.api.client.googleapis.media.MediaHttpUploader;

import com.google.api.client.http.HttpIOExceptionHandler;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpUnsuccessfulResponseHandler;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wraps the request's own IO exception and unsuccessful response handlers and
 * calls the server callback when they ask for a retry.
 */
class CredentialHttpHandler implements HttpUnsuccessfulResponseHandler, HttpIOExceptionHandler {

    private final HttpUnsuccessfulResponseHandler responseHandler;

    private final HttpIOExceptionHandler ioExceptionHandler;

    private final MediaHttpUploader credential;

    /**
     * Takes over the given request's handlers and registers itself in their place.
     */
    public CredentialHttpHandler(MediaHttpUploader credential, HttpRequest requestFactory) {
        this.credential = Preconditions.checkNotNull(credential);
        // Both are read before this instance is set in their place. The delegates are whatever
        // the request held then, possibly null.
        ioExceptionHandler = requestFactory.getIOExceptionHandler();
        responseHandler = requestFactory.getUnsuccessfulResponseHandler();
        requestFactory.setIOExceptionHandler(this);
        requestFactory.setUnsuccessfulResponseHandler(this);
    }

    /**
     * The callback runs only when the delegate asks for a retry. A null delegate yields false.
     */
    @Override
    public boolean handleIOException(HttpRequest request, boolean isSupportedException) throws IOException {
        // Delegates to the original IO exception handler, if any.
        boolean backOffCalled = ioExceptionHandler != null && ioExceptionHandler.handleIOException(request, isSupportedException);
        // Calls the server callback when a retry was requested.
        if (backOffCalled) {
            // A failing callback is only logged; the delegate's answer is still returned.
            try {
                serverErrorCallback(credential);
            } catch (IOException exception) {
                CredentialHttpHandler.logger.log(Level.WARNING, "exception thrown while calling server callback", exception);
            }
        }
        return backOffCalled;
    }

    /**
     * An IOException from the delegate propagates to the caller.
     */
    @Override
    public boolean handleResponse(HttpRequest request, HttpResponse response, boolean supportsRetry) throws IOException {
        // Delegates to the original unsuccessful response handler, if any.
        boolean backOffCalled = responseHandler != null && responseHandler.handleResponse(request, response, supportsRetry);
        // Calls the server callback when a retry was requested for a 5xx response.
        if (backOffCalled && supportsRetry && response.getStatusCode() / 100 == 5) {
            // Integer division gives the status class: 503 / 100 == 5, 499 / 100 == 4. When
            // supportsRetry is false, no callback runs.
            try {
                serverErrorCallback(credential);
            } catch (IOException exception) {
                CredentialHttpHandler.logger.log(Level.WARNING, "exception thrown while calling server callback", exception);
            }
        }
        return backOffCalled;
    }

    /**
     * MediaHttpUploader.serverErrorCallback is package-private in the library, so it is reached by
     * reflection. Whatever it throws is passed on unchanged.
     */
    private static void serverErrorCallback(MediaHttpUploader uploader) throws IOException {
        try {
            Method method = MediaHttpUploader.class.getDeclaredMethod("serverErrorCallback");
            method.setAccessible(true);
            method.invoke(uploader);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static final Logger logger = Logger.getLogger(CredentialHttpHandler.class.getName());
}
