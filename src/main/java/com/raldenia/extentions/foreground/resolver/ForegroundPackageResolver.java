package com.raldenia.extentions.foreground.resolver;

import android.content.Context;

/**
 * Finds the package of the app currently in the foreground.
 */
public interface ForegroundPackageResolver {

    /**
     * @return the foreground package name, or null when it cannot be determined
     */
    String getForegroundPackage(Context context);
}
