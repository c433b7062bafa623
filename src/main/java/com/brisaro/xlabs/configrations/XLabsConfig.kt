/*
 * Its fields are read once from a Builder at construction, so reassigning Builder fields
 * afterwards doesn't change it.
 */
package com.brisaro.xlabs.configrations

class XLabsConfig(builder: Builder) {
    val apiKey: String? = builder.apiKey
    val headers: Map<String, String>? = builder.headers
    val baseUrl: String? = builder.baseUrl

    class Builder {
        var apiKey: String? = null
        var headers: Map<String, String>? = null
        var baseUrl: String? = null
    }

}
