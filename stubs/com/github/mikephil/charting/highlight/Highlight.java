/*
 * Stand-in for MPAndroidChart's Highlight (the library is not served here): the type of a marked
 * point; the stand-in chart draws no points, so none is ever made.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
