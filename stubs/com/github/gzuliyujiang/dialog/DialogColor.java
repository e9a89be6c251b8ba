/*
 * A stand-in for AndroidPicker (com.github.gzuliyujiang), written for this project: the picker
 * dialogs' colour settings, which the code only creates and keeps.
 */
package com.github.gzuliyujiang.dialog;

public class DialogColor {
}
