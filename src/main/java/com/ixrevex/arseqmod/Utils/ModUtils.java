/*
 * Formats a fraction as a floored percentage string, e.g. 0.256 gives "25.0%".
 */
package com.ixrevex.arseqmod.Utils;

public class ModUtils {
    public static String getPercentage(double factor){
        return Math.floor(factor * 100) + "%";
    }
}
