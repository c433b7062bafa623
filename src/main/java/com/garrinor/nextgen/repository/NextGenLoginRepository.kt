/*
 * Declares an empty login repository class that holds no state or methods.
 */
package com.garrinor.nextgen.repository

class NextGenLoginRepository
