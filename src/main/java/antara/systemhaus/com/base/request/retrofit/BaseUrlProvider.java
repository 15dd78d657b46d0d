package antara.systemhaus.com.base.request.retrofit;

import android.content.Context;
import android.preference.PreferenceManager;

import antara.systemhaus.com.base.R;

public class BaseUrlProvider {

    public static final String PREFERENCE_BASE_URL = "base_url";

    /**
     * The server's address: the app's preference, or else the base_url string resource.
     */
    public static String get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREFERENCE_BASE_URL, context.getString(R.string.base_url));
    }
}
