/*
 * Holds one error's code, description, display message, header and button text.
 */
package com.core.data.models;

import com.core.utils.StringUtils;

import java.io.Serializable;

public class ErrorMessage implements Serializable {

    public String code;
    public String description;
    public String displayMsg;
    public boolean displayOnCart;
    public String header;
    public String btnMsg;


    /**
     * Returns displayMsg, unless StringUtils.isEmpty reports it empty, in which case it returns
     * description.
     */
    public String getMessage() {
        if (StringUtils.isEmpty(displayMsg)) {
            return description;
        } else {
            return displayMsg;
        }
    }
}
