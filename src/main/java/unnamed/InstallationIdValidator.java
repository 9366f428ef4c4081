package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class InstallationIdValidator {
    /**
     * Matches the whole input: an "A" followed by exactly 38 word characters or hyphens, 39
     * characters in total.
     */
    public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static InstallationIdValidator instance;

    /**
     * The argument is accepted but not kept.
     */
    public InstallationIdValidator(com.google.firebase.installations.time.Clock ignored) {
    }

    /**
     * Determine if the auth token needs to be refreshed.
     *
     * @return <code>true</code> if the auth token is null or empty or if its expiration time is less than
     * 1 hour in the future. Otherwise <code>false</code> is returned.
     */
    public final boolean needsRefresh(com.google.firebase.installations.local.PersistedInstallationEntry token) {
        String str = token.getAuthToken();
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        // This sum is compared with seconds, so tokenCreationTime and expiresIn must both be in
        // seconds. For example, created 1000 with expiresIn 3600 gives 4600, and at now 1500 the
        // limit is 5100, so a refresh is needed.
        long expirationTimeMillis = token.getTokenCreationEpochInSecs() + token.getExpiresInSecs();
        long nowSeconds = System.currentTimeMillis() / 1000;
        long oneHourIntoFutureSeconds = nowSeconds + 3600L;
        return expirationTimeMillis < oneHourIntoFutureSeconds;
    }
}
