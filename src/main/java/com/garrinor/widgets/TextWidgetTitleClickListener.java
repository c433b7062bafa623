/*
 * Handles a tap on a text widget's title by opening the model's cta links, labeled with the widget
 * label. When the model, its cta, or a non-empty link list is missing, the tap does nothing.
 */
package com.garrinor.widgets;

import android.view.View;

import com.garrinor.utils.Util;

    class TextWidgetTitleClickListener implements View.OnClickListener {

        public final TextWidget textWidget;

        public TextWidgetTitleClickListener(TextWidget textWidget) {
            this.textWidget = textWidget;
        }

        @Override
        public final void onClick(View view) {

            TextWidget textWidget = this.textWidget;
            if (textWidget.widgetModel != null){
                if (textWidget.widgetModel.cta != null){
                    if (textWidget.widgetModel.cta.links != null && textWidget.widgetModel.cta.links.size() > 0) {
                        Util.handleDeepLink(textWidget.activity, textWidget.widgetModel.label, null, textWidget.widgetModel.cta.links);
                    }
                }
            }
        }
 }
