package app.dispatch;

/**
 * Holds a capture bundle together with its handler.
 */
public final class RequestHolder {

    public CaptureBundle session;

    public CaptureHandler handler;
}
