/*
 * Turns a card template JSON object into a Template. parse reads the type and additional data and
 * passes the containers array to parseContainers, which builds each Container with its widgets and
 * styles. parseContainers calls parseActions for both container actions and widget actions.
 * Required fields are read with throwing get* calls and parseContainers catches nothing, so one
 * bad container or widget makes parse log the error and return null for the whole template.
 * parseActions is more lenient: it drops an action that does not parse and keeps the rest.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.cards.core.model.Container
import com.moengage.cards.core.model.Template
import com.moengage.cards.core.model.Widget
import com.moengage.cards.core.model.action.Action
import com.moengage.cards.core.model.action.NavigationAction
import com.moengage.cards.core.model.enums.ActionType
import com.moengage.cards.core.model.enums.NavigationType
import com.moengage.cards.core.model.enums.TemplateType
import com.moengage.cards.core.model.enums.WidgetType
import com.moengage.cards.core.model.styles.ButtonStyle
import com.moengage.cards.core.model.styles.ContainerStyle
import com.moengage.cards.core.model.styles.ImageStyle
import com.moengage.cards.core.model.styles.TextStyle
import com.moengage.cards.core.model.styles.WidgetStyle
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.utils.MoEUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Parses card templates from JSON to [Container]s and [Widget]s
 */
internal class TemplateParser(
    private val json: JSONObject,
    private val logger: Logger
) {

    /**
     * The template's type, its containers and its additional data; null (logged) when any of
     * them does not parse.
     */
    internal fun parse(): Template? {
        return try {
            // The type string is uppercased before valueOf, so the JSON may use any letter case,
            // and uppercase() ignores the device locale. A value that names no TemplateType
            // constant throws IllegalArgumentException, which is caught below.
            Template(
                templateType = TemplateType.valueOf(json.getString("type").uppercase()),
                containers = parseContainers(json.getJSONArray("containers")),
                additionalData = MoEUtils.c(json.optJSONObject("additional_data"))
            )
        } catch (e: Exception) {
            logger.log(1, e) { "CardsCore_2.1.0_TemplateParser parse() : " }
            null
        }
    }

    /**
     * Returns the actions in JSON order. A null array gives an empty list; both callers read the
     * key with optJSONArray, so an absent key ends up here.
     */
    internal fun parseActions(actions: JSONArray?): List<Action> {
        if (actions == null) return emptyList()

        val actionsList = ArrayList<Action>()
        for (index in 0 until actions.length()) {
            // getJSONObject sits outside the try, so an element that is not an object throws to
            // the caller. From parseContainers, that error reaches parse and makes the whole
            // template null.
            val action = actions.getJSONObject(index)
            actionsList += try {
                // This when is used as a value and has no else, so it covers every ActionType
                // constant; a new constant needs a branch here before the code compiles.
                when (val actionType = ActionType.valueOf(action.getString("name").uppercase())) {
                    ActionType.NAVIGATE -> {
                        // value and type are required; kvPairs is optional and is read with
                        // optJSONObject.
                        NavigationAction(
                            actionType2 = actionType,
                            value2 = action.getString("value"),
                            navigationType = NavigationType.valueOf(action.getString("type").uppercase()),
                            kvPair = MoEUtils.c(action.optJSONObject("kvPairs")).toMap()
                        )
                    }
                }
            } catch (e: Exception) {
                logger.log(1, e) { "CardsCore_2.1.0_TemplateParser actionFromJson() : " }
                // For example, {"name":"navigate"} with no value makes getString throw. The error
                // is logged, the elvis continue skips that action, and the later actions are still
                // parsed.
                null
            } ?: continue
        }
        return actionsList
    }

    internal fun parseContainers(containers: JSONArray): ArrayList<Container> {
        val containerList: ArrayList<Container> = ArrayList(containers.length())
        for (indexOfContainer in 0 until containers.length()) {
            val containerJson = containers.getJSONObject(indexOfContainer)
            // id, type and widgets are required. The container type is kept as a raw string and is
            // not checked against any enum, unlike widget types.
            containerList += Container(
                id = containerJson.getLong("id"),
                type = containerJson.getString("type"),
                style = containerJson.optJSONObject("style")?.let { containerStyleJson ->
                    val bgColor = containerStyleJson.optString("bgColor", "")
                    // A style object without bgColor gives an empty string, and a missing style
                    // object gives a null style.
                    ContainerStyle(
                        backgroundColor = bgColor
                    )
                },
                widgetList = containerJson.getJSONArray("widgets").let { widgetsJson ->
                    val widgets = ArrayList<Widget>()
                    for (indexOfWidget in 0 until widgetsJson.length()) {
                        // Each widget needs id (read as an Int), type and content. A missing one
                        // throws out of this function, because nothing here recovers per widget.
                        widgets += widgetsJson.getJSONObject(indexOfWidget).let { widgetJson ->
                            val type = WidgetType.valueOf(widgetJson.getString("type").uppercase())
                            Widget(
                                id = widgetJson.getInt("id"),
                                widgetType = type,
                                content = widgetJson.getString("content"),
                                style = widgetJson.optJSONObject("style")?.let { widgetStyleJson ->
                                    when (type) {
                                        // This when is the lambda's value and has no else, so
                                        // WidgetType has exactly these three constants and a new
                                        // one needs a style branch. fontSize falls back to -1 when
                                        // it is absent or cannot be read as an int.
                                        WidgetType.BUTTON -> {
                                            ButtonStyle(
                                                backgroundColor = widgetStyleJson.optString(
                                                    "bgColor",
                                                    ""
                                                ),
                                                fontSize = widgetStyleJson.optInt("fontSize", -1)
                                            )
                                        }
                                        WidgetType.IMAGE -> {
                                            ImageStyle(
                                                backgroundColor = widgetStyleJson.optString(
                                                    "bgColor",
                                                    ""
                                                )
                                            )
                                        }
                                        WidgetType.TEXT -> {
                                            TextStyle(
                                                backgroundColor = widgetStyleJson.optString(
                                                    "bgColor",
                                                    ""
                                                ),
                                                fontSize = widgetStyleJson.optInt("fontSize", -1)
                                            )
                                        }
                                    }
                                },
                                actionList = parseActions(widgetJson.optJSONArray("actions"))
                            )
                        }
                    }
                    widgets
                },
                action = parseActions(containerJson.optJSONArray("actions"))
            )
        }
        return containerList
    }
}
