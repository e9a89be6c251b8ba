/*
 * Annotation with no members, kept only in source and dropped at compile time.
 */
package com.telmeno.suichebao.model.specialcar

@Retention(AnnotationRetention.SOURCE)
annotation class SpecialCarApActions()
