/*
 * Lists languages, each with a name, a code, a translated name and appearance colours, image and
 * text style.
 */
package com.core.data.models;

import java.util.ArrayList;

public class BaseLanguageModel extends BaseResponseModel {
    public ArrayList<Language> data;

    public class Language {
        public String name;
        public String code;
        public String translatedName;
        /**
         * Starts false for each language until it is set.
         */
        public boolean isSelected = false;
        public AppearanceLanguage appearance;
    }

    public class AppearanceLanguage {
        public String bg_color;
        public String bg_img;
        public String text_color;
        public String text_style;
    }
}
