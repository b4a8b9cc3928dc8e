package auth;

import auth.model.AuthResult;

/** Hears how a sign-in ended. */
public interface AuthCallback {
    void onSuccess(AuthResult result);

    void onFailure(AuthResult result);
}
