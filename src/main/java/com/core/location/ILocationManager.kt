/*
 * Declares an empty interface that AppLocationManager implements.
 */
package com.core.location

interface ILocationManager
