/*
 * Declares a repository class that has no members, state or behavior.
 */
package com.garrinor.repository

class EditProfileRepository {
}
