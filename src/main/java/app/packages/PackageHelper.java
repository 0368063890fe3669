/*
 * Runs package manager lookups through a held context: application info, label and package info by
 * package name, plus a check that a package belongs to a uid.
 */
package app.packages;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {
    /**
     * Visible to subclasses, so they can make their own lookups through the same context.
     */
    protected final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        // Fetches the application info with flags 0 and then its label; an unknown name throws
        // NameNotFoundException from the inner call.
        return context.getPackageManager().getApplicationLabel(
                context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Returns whether the given package belongs to the given uid.
     *
     * <p>Uses {@link AppOpsManager#checkPackage} where available, otherwise looks the package
     * up in the packages registered for the uid.
     */
    @TargetApi(19)
    public final boolean checkPackageForUid(int uid, String packageName) {
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

                if (appOpsManager == null) {
                    // This NullPointerException is not caught by the SecurityException handler, so
                    // it reaches the caller.
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }

                // checkPackage throws SecurityException on a mismatch, which becomes false below;
                // reaching the next line means the package matched.
                appOpsManager.checkPackage(uid, packageName);
                return true;
            } catch (SecurityException ignored) {
                return false;
            }
        }

        String[] packages = context.getPackageManager().getPackagesForUid(uid);

        // A null name, or a uid with no registered packages, counts as no match.
        if (packageName == null || packages == null) {
            return false;
        }
        // Linear scan with equals; for example, packages {a, b} with name b returns true at the
        // second entry.
        for (int i = 0; i < packages.length; i++) {
            if (packageName.equals(packages[i])) {
                return true;
            }
        }
        return false;
    }

}
