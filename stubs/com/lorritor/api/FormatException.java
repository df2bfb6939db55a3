// Stand-in for the identity vendor's SDK (com.lorritor.api.FormatException): a name or ID number in a wrong format.
package com.lorritor.api;

public class FormatException extends Exception {

    public FormatException(String message) {
        super(message);
    }
}
