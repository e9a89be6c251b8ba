/*
 * A stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: the
 * chart legend, on the project's components.ComponentBase. The stand-in chart draws no legend.
 */
package com.github.mikephil.charting.components;

import components.ComponentBase;

public class Legend extends ComponentBase {
}
