/*
 * Stand-in for the chart library's bar chart kinds (no registry here serves the library): only the
 * kind the app asks for. GraphicalView draws the bars.
 */
package org.achartengine.chart;

public class BarChart {

	public enum Type {
		STACKED
	}
}
