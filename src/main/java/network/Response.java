package network;

/** A sign-in step's answer: code 0 is success, data the encoded payload. */
public final class Response {
    public int code;
    public String data;
}
