/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package com.telmeno.suichebao.ext;

public abstract class ExtMarkerC {
}
