// Stand-in for static-gson's runtime (no registry serves it): the error that fails a whole parse.
package com.github.gfx.static_gson;

public class JsonUngracefulException extends RuntimeException {

    public JsonUngracefulException(String message) {
        super(message);
    }

    public JsonUngracefulException(Exception cause) {
        super(cause);
    }
}
