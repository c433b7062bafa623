/*
 * Declares an empty class in the configuration package, with no members.
 */
package com.brisaro.xlabs.configrations

class XLabEnvironment
