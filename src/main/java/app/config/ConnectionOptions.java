/*
 * Holds immutable flags and values for the sign-in API client. DEFAULT is the instance built here,
 * and equals and hashCode compare instances by their fields.
 */
package app.config;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Options for the client built by {@link ConnectionClientFactory}.
 * The constructor ignores its arguments, so every instance has all flags off
 * and all values unset.
 */
public final class ConnectionOptions implements Api.ApiOptions.Optional
{
  /**
   * The constructor fixes every field to false or null, so DEFAULT holds the same values as any
   * other instance.
   */
  public static final ConnectionOptions DEFAULT = new ConnectionOptions(false, false, null, false, null, null, false, null, null, null);
  private final boolean enabled;
  private final boolean verbose;
  private final String accountName;
  private final boolean secure;
  private final boolean loginAuth;
  private final String serverAuthCode;
  private final String scope;
  private final Long expiresAt;
  private final Long timeoutMillis;

  ConnectionOptions(boolean enabled, boolean verbose, String accountName, boolean secure, String serverAuthCode, String scope, boolean forceRefresh, Long expiresAt, Long timeoutMillis, DefaultConstructorMarker marker) {
    this.enabled = false;
    this.verbose = false;
    this.accountName = null;
    this.secure = false;
    this.loginAuth = false;
    this.serverAuthCode = null;
    this.scope = null;
    this.expiresAt = null;
    this.timeoutMillis = null;
  }

  @Override
  public final boolean equals(Object it) {
    if (it == this) {
      return true;
    } else if (!(it instanceof ConnectionOptions)) {
      return false;
    } else {
      ConnectionOptions other = (ConnectionOptions) it;
      // Compares enabled and five reference fields with Objects.equal, which treats two nulls as
      // equal. verbose, secure and loginAuth are not compared. Because every field is fixed to
      // false or null, any two instances compare equal.
      return this.enabled == other.enabled
          && Objects.equal(this.accountName, other.accountName)
          && Objects.equal(this.serverAuthCode, other.serverAuthCode)
          && Objects.equal(this.scope, other.scope)
          && Objects.equal(this.expiresAt, other.expiresAt)
          && Objects.equal(this.timeoutMillis, other.timeoutMillis);
    }
  }

  @Override
  public final int hashCode() {
    // Boxes all nine fields into an array for Objects.hashCode. Every instance has identical field
    // values, so all instances hash alike, which matches equals calling any two of them equal.
    return Objects.hashCode(new Object[]{this.enabled, this.verbose, this.accountName, this.secure,
            this.loginAuth, this.serverAuthCode, this.scope, this.expiresAt, this.timeoutMillis});
  }
}
