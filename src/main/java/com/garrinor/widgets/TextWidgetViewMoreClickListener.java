/*
 * Handles a tap on a text widget's view-more text by opening the model's cta links with the widget
 * label. Its checks and result match the title listener, and a missing model, cta or link list
 * makes the tap a no-op.
 */
package com.garrinor.widgets;

import android.view.View;

import com.garrinor.utils.Util;

class TextWidgetViewMoreClickListener implements View.OnClickListener{

	public final TextWidget textWidget;

	public TextWidgetViewMoreClickListener(TextWidget textWidget) {
		this.textWidget = textWidget;
	}

	@Override // android.view.View.OnClickListener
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
