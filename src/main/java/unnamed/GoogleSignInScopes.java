/*
 * Holds one shared default SignInConfig, created in the static initializer with argument 0.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class GoogleSignInScopes {
    public static final SignInConfig defaultOptions;
    static {
        defaultOptions = new SignInConfig(0);
        final Scope scope = new Scope("profile");
        final Scope scope2 = new Scope("email");
    }
}
