/*
 * Gives a lazy LoadSirDelegateImpl, created on first access, for delegated properties.
 */
@file:JvmName("LoadSirDelegateKt")

package com.telmeno.suichebao.ext

import androidx.annotation.MainThread

@MainThread
fun loadSirDelegate() = lazy<LoadSirDelegate> { LoadSirDelegateImpl() }
