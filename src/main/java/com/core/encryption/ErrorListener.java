/*
 * Public interface that declares no methods, so implementing it requires nothing.
 */
package com.core.encryption;

public interface ErrorListener {
}
