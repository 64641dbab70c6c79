// Stand-in for SmartChart (com.daivd.chart): only the members this app calls.
package com.daivd.chart.provider.barLine;

/** Draws a line chart's content; the app hands it no data. */
public class LineProvider {
}
