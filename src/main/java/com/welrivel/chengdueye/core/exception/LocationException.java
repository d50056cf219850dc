/*
 * Exception that carries a message plus an int error type. The -100 initializer is always replaced
 * by the constructor argument.
 */
package com.welrivel.chengdueye.core.exception;

public class LocationException extends Exception {


    private int ErrorType = -100;

    public LocationException(String err, int errtype) {
        super(err);
        ErrorType = errtype;
    }

    public int getErrorType(){
        return ErrorType;
    }

}
