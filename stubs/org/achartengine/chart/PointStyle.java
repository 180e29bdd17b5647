/*
 * Stand-in for the chart library's point marker styles (no registry here serves the library):
 * only the style the app asks for.
 */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
