package auth.model;

import org.json.JSONObject;

/** A sign-in's answer with the authorisation JSON. */
public class OAuthResponse extends AuthResult {
    public JSONObject json = new JSONObject();
}
