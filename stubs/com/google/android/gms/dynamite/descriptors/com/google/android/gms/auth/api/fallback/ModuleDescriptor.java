/*
 * Part of the Google sign-in stand-in (see stubs/googlestandin/GoogleSignInStandIn.java): declares
 * the local "auth.api.fallback" sign-in module, the one play-services-auth uses on a device whose
 * Google Play services cannot serve sign-in (SERVICE_INVALID, as under Robolectric). With it,
 * GoogleSignInClient answers signOut/revokeAccess itself, by forgetting the kept account, instead
 * of calling Play services; the sign-in Intent is answered by GoogleSignInStandIn. Where Play services
 * is present and working (a real phone), the library does not look at this module.
 */
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.auth.api.fallback;

public final class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.auth.api.fallback";
    public static final int MODULE_VERSION = 1;
}
