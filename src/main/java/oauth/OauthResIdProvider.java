/*
 * Declares one lookup from a string key to an integer resource id.
 */
package oauth;

public interface OauthResIdProvider {
    int oauthResID(String s);
}
