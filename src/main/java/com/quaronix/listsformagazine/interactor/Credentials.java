/*
 * Immutable pair of an email and a password; the constructor throws a NullPointerException at once
 * if either argument is null, so both getters always return non-null strings.
 */
package com.quaronix.listsformagazine.interactor;

import kotlin.jvm.internal.Intrinsics;

public final class Credentials {

    private final String email;
    private final String password;

    public Credentials(String email, String password) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        this.email = email;
        this.password = password;
    }

    public final String getEmail() {
        return email;
    }

    public final String getPassword() {
        return password;
    }
}
