/*
 * Exposes the app-wide SharedPreferences and the repository adapter.
 */
package com.raldenia.di.component;

import android.content.SharedPreferences;

import com.raldenia.cloud.repository.RepositoryAdapter;

public interface AppComponent {

    SharedPreferences getPreferences();

    RepositoryAdapter getRepository();
}
