/*
 * Enum of two error-handling choices, discarding or recovering, with no attached behavior.
 */
package errors;

public enum ErrorStrategy {
    OnErrorDiscard,
    OnErrorRecover;

    ErrorStrategy() {
    }
}
