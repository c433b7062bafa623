/* Stand-in for the chat-bot web-view plugin (no registry serves it); see YMBotPlugin. */
package com.example.ymwebview.models

/** An event the bot sends to the app: its code and its data (JSON text for some codes). */
class BotEventsModel(val code: String?, val data: String?)
