package auth.model;

/** A sign-in's outcome: an error code and its message. */
public class AuthResult {
    public int errorCode;
    public String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
