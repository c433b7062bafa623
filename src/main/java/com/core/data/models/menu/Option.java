/*
 * A titled group of Items with a choiceOption and an ordering number; items starts as null.
 */
package com.core.data.models.menu;

import java.io.Serializable;
import java.util.List;

public class Option implements Serializable {
    public String title;
    public String choiceOption;
    public Integer orderSeq;
    public List<Item> items = null;

}
