/*
 * Signals that no network connection is available; the no-argument constructor supplies a fixed
 * Chinese message asking the user to retry later.
 */
package com.travel.manager.https.exception;

import java.io.IOException;

/**
 * @FileName NoNetworkException
 * @Description 无网络异常
 */

public class NoNetworkException extends IOException {
    public NoNetworkException() {
        super("网络连接不可用，请稍后重试");

    }
    public NoNetworkException(String msg) {
        super(msg);
    }
    public NoNetworkException(String msg, Throwable cause) {
        super(msg, cause);
    }
    public NoNetworkException(Throwable cause) {
        super(cause);
    }
}
