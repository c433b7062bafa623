/*
 * Holds one public static, non-final screen-name prefix that any code may reassign.
 */
package com.garrinor;

public class ScreenNameConstants {

   public static String screenNamePrefix = "HPB-";

}
