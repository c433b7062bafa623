/* Stand-in for the chat-bot web-view plugin (no registry serves it); see YMBotPlugin. */
package com.example.ymwebview

import com.example.ymwebview.models.BotEventsModel

interface BotEventListener {
    fun onSuccess(model: BotEventsModel?)
    fun onFailure(message: String?)
}
