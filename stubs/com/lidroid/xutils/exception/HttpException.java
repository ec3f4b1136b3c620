/*
 * Stand-in for xUtils 2.x (com.lidroid.xutils.exception.HttpException): an HTTP status of 300 or more, or an I/O error.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(int exceptionCode, String msg) {
        super(msg);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    /** the HTTP status, 0 for an I/O error */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
