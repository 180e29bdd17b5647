/*
 * Each method reports whether a string parses, by trying the parse and catching
 * NumberFormatException; the parsed value is thrown away.
 */
package com.jalnolor.math.curvefitterfree.code;

public class Helper {
	public static boolean tryParseDouble(String value) {  
    boolean ret = true;
		try {
    	Double.parseDouble(value); 
		} 
		catch (NumberFormatException e) {  
    	ret = false;
		}  
		return ret;
	}

	public static boolean tryParseInt(String value) {
	  boolean ret = true;
		try {
			Integer.parseInt(value); 
		} 
		
		catch (NumberFormatException e) {  
			ret = false;
		}  
		return ret;
	}
}
