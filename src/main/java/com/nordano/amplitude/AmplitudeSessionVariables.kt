/*
 * Holds one key/value pair that buildProperties adds to the user properties when both are
 * non-empty.
 */
package com.nordano.amplitude

object AmplitudeSessionVariables {
     var value : String?=null
      var key : String?=null
}
