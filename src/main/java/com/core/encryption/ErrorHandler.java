/*
 * Package-private base class with only a public no-argument constructor.
 */
package com.core.encryption;

/*package-private*/ class ErrorHandler {

    public ErrorHandler() {
    }

}
