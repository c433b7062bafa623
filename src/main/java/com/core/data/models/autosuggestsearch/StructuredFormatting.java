/*
 * Keeps a place's description split into a main text and a secondary text.
 */
package com.core.data.models.autosuggestsearch;

import java.io.Serializable;

public class StructuredFormatting implements Serializable {
    public String mainText;
    public String secondaryText;
}
