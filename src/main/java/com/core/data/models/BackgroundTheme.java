/*
 * Pairs a background image URL with an Anim.
 */
package com.core.data.models;

public class BackgroundTheme {
    public String bgImageUrl;
    public Anim anim;
}
