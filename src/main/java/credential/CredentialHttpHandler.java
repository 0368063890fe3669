package credential;

import com.google.api.client.util.Preconditions;

import credential.c_2;

import e5.o_2;
import e5.q_2;
import e5.t_2;
import e5.y_2;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wraps the request's own IO exception and unsuccessful response handlers and
 * calls the server callback when they ask for a retry.
 */
class CredentialHttpHandler implements y_2, o_2 {

    private final y_2 responseHandler;

    private final o_2 ioExceptionHandler;

    private final c_2 credential;

    /**
     * Takes over the given request's handlers and registers itself in their place.
     */
    public CredentialHttpHandler(c_2 credential, q_2 requestFactory) {
        this.credential = Preconditions.checkNotNull(credential);
        // Both are read before this instance is passed to v and C. The delegates are whatever g
        // and o returned then, possibly null.
        ioExceptionHandler = requestFactory.g();
        responseHandler = requestFactory.o();
        requestFactory.v(this);
        requestFactory.C(this);
    }

    /**
     * The callback runs only when the delegate asks for a retry. A null delegate yields false.
     */
    @Override
    public boolean a(q_2 request, boolean isSupportedException) {
        // Delegates to the original IO exception handler, if any.
        boolean backOffCalled = ioExceptionHandler != null && ioExceptionHandler.a(request, isSupportedException);
        // Calls the server callback when a retry was requested.
        if (backOffCalled) {
            // A failing callback is only logged; the delegate's answer is still returned.
            try {
                credential.j();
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
    public boolean b(q_2 request, t_2 response, boolean supportsRetry) throws IOException {
        // Delegates to the original unsuccessful response handler, if any.
        boolean backOffCalled = responseHandler != null && responseHandler.b(request, response, supportsRetry);
        // Calls the server callback when a retry was requested for a 5xx response.
        if (backOffCalled && supportsRetry && response.h() / 100 == 5) {
            // Integer division gives the status class: 503 / 100 == 5, 499 / 100 == 4. When
            // supportsRetry is false, no callback runs.
            try {
                credential.j();
            } catch (IOException exception) {
                CredentialHttpHandler.logger.log(Level.WARNING, "exception thrown while calling server callback", exception);
            }
        }
        return backOffCalled;
    }

    static final Logger logger = Logger.getLogger(CredentialHttpHandler.class.getName());
}
