/*
 * Rewrites requests as POST when needed and carries the original method in the
 * X-HTTP-Method-Override header. initialize installs the object as the request's execute
 * interceptor. intercept asks needsOverride whether a rewrite is needed, and for GET it moves the
 * URL's parameters into a form-encoded body.
 */
package app.net;

import com.google.api.client.http.EmptyContent;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.UrlEncodedContent;

import java.io.IOException;

/**
 * 当传输层不支持请求方法、GET 请求的 URL 超过 2048 个字符，或强制覆盖所有方法时，
 * 将请求改为 POST，并在 X-HTTP-Method-Override 头中带上原来的方法。
 */
public final class HttpMethodOverrideInterceptor implements HttpExecuteInterceptor, HttpRequestInitializer {
  HttpMethodOverrideInterceptor(boolean forceOverride) {
    this.forceOverride = forceOverride;
  }

  public HttpMethodOverrideInterceptor() {
    this(false);
  }

  private final boolean forceOverride;

  @Override
  public void intercept(HttpRequest req) throws IOException {
    if (needsOverride(req)) {
      String method = req.getRequestMethod();
      req.setRequestMethod("POST");
      req.getHeaders().set("X-HTTP-Method-Override", method);
      if (method.equals("GET")) {
        // The URL is cloned because the content keeps the data object it wraps, so clearing the
        // URL next would empty the body too.
        req.setContent(new UrlEncodedContent(req.getUrl().clone()));
        req.getUrl().clear();
      } else if (req.getContent() == null) {
        req.setContent(new EmptyContent());
      }
    }
  }

  private boolean needsOverride(final HttpRequest req) throws IOException {
    String method = req.getRequestMethod();
    if (method.equals("POST")) {
      return false;
    }
    // For example, a GET whose built URL is 3000 characters is overridden, while a short GET falls
    // through to the transport check.
    if (method.equals("GET") ? req.getUrl().build().length() > 2048 : forceOverride) {
      return true;
    }
    return !req.getTransport().supportsMethod(method);
  }

  @Override
  public void initialize(HttpRequest req) {
    req.setInterceptor(this);
  }
}
