/*
 * Checked exception that pairs an integer error code with either a message or a wrapped cause, so
 * a handler can branch on getErrorCode rather than on text.
 */
package com.platform.ecif.common.exception;

public class CommonException extends Exception {

    private static final long serialVersionUID = 669189802668953084L;
    
    private int errorCode;

    public CommonException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public CommonException(int errorCode, Exception ex) {
        super(ex);
        this.errorCode = errorCode;
    }
    public CommonException(int errorCode, Throwable ex) {
        super(ex);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
