/*
 * Stand-in for the chat-bot web-view plugin (com.example.ymwebview), which no package registry
 * serves. Written from its callers (MyApplication.initBotPlugin, BaseActivity.openChatBot): it keeps
 * the bot configuration, the listener and the payload it is given; no bot service is reached.
 * (Recreated by the analytics helper after it deleted this folder by mistake; see its report.)
 */
package com.example.ymwebview

import android.content.Context
import org.json.JSONObject

class YMBotPlugin private constructor() {

    var config: JSONObject? = null
        private set
    var listener: BotEventListener? = null
        private set
    var payload: HashMap<String, String?> = HashMap()
        private set
    /** The contexts the bot was started from, latest last. */
    val startedFrom = ArrayList<String>()

    /** Keeps the bot configuration (a JSON object) and the listener of the bot's events. */
    fun init(configJson: String, listener: BotEventListener) {
        config = JSONObject(configJson)
        this.listener = listener
    }

    fun setPayload(payload: HashMap<String, String?>) {
        this.payload = payload
    }

    fun startChatBot(context: Context) {
        startedFrom.add(context.javaClass.name)
    }

    companion object {
        private var instance: YMBotPlugin? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): YMBotPlugin = instance ?: YMBotPlugin().also { instance = it }
    }
}
