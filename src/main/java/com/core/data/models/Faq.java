/*
 * Holds a title and a text; isExpanded is a boxed Boolean that starts false.
 */
package com.core.data.models;

import java.io.Serializable;

public class Faq implements Serializable {
    public String title;
    public String text;
    public Boolean isExpanded=false;


}
