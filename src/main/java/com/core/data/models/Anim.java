/*
 * Describes an animation by its type, its duration and a list of image strings.
 */
package com.core.data.models;

import java.util.ArrayList;

public class Anim {
    public String animType;
    public long animDuration;
    public ArrayList<String> animImages;
}
