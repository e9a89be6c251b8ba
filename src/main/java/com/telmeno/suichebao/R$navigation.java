/*
 * Holds one integer id, for the app's navigation graph resource.
 */
package com.telmeno.suichebao;

public final class R$navigation {
    private R$navigation() {
    }

    public static int nav_special_car = 2131755008;
}
