/*
 * Empty subclass of ErrorHandler; it adds no members or behavior.
 */
package com.core.encryption;

public class Crypto extends ErrorHandler {

}
