// Stand-in for static-gson's runtime (no registry serves it): a parse error the adapters recover from, unlike JsonUngracefulException.
package com.github.gfx.static_gson;

public class JsonGracefulException extends RuntimeException {

    public JsonGracefulException(String message) {
        super(message);
    }

    public JsonGracefulException(Exception cause) {
        super(cause);
    }
}
