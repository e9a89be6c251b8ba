/*
 * Empty abstract base type with no fields or methods.
 */
package com.telmeno.suichebao.widget.view;

public abstract class WidgetViewBase {
}
