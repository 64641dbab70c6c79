// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { Linear }
}
