/*
 * Nine int constants with consecutive values 25000 through 25008, each distinct, named after
 * screen elements.
 */
package com.jalnolor.math.curvefitterfree.code;

public class Variables {
	
	public static final int ScrollView = 25000;
	public static final int MainLayout = 25001;
	public static final int EditText = 25002;
	public static final int ValueHolder = 25003;
	public static final int ButtonSolve = 25004;
	public static final int ButtonReset = 25005;
	public static final int LayoutButtons = 25006;
	public static final int LayoutEmail = 25007;
	public static final int EditEmail = 25008;	
}
