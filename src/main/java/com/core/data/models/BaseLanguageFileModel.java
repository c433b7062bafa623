/*
 * Holds the content for one language as three string maps, for text, images and URLs, each looked
 * up by key.
 */
package com.core.data.models;

import java.util.HashMap;

public class BaseLanguageFileModel extends BaseResponseModel {
    public LanguageData data;


    public class LanguageData {
        public HashMap<String, String> text;
        public HashMap<String, String> images;
        public HashMap<String, String> urls;
    }
}
