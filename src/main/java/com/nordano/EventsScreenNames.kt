/*
 * Declares EventsScreenNames as a class with no members or behavior.
 */
package com.nordano

class EventsScreenNames
