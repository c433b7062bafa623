/*
 * Declares an empty repository class with no members or constructor.
 */
package com.garrinor.npscsat.data.repository

class NpsCsatRepository
