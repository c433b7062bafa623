package com.core.location

import java.io.Serializable

data class LatitudeLongitudeModel(val latitude : Double,val longitude : Double) : Serializable
