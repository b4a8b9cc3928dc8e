/*
 * A Gson TypeToken subclass that captures Object as its type argument.
 */
package app.ui.handlers;

import com.google.gson.reflect.TypeToken;

public final class ObjectTypeToken extends TypeToken<Object> {
}
