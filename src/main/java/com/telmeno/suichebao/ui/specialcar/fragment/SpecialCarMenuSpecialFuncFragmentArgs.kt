/*
 * Moves the single nullable params argument between the navigation Bundle or SavedStateHandle and
 * the fragment. In each direction the code checks at runtime whether SpecialCarCommonBean is
 * Parcelable or Serializable and stores or reads it under the key "params" to match. If the type
 * is neither, it throws UnsupportedOperationException. When reading, the key must be present even
 * though its value may be null. A missing key raises IllegalArgumentException.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import java.io.Serializable

data class SpecialCarMenuSpecialFuncFragmentArgs(
    val params: SpecialCarCommonBean?
) : NavArgs {
    /**
     * Parcelable is checked first, so a type that is both Parcelable and Serializable is written
     * as Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
            result.putParcelable("params", this.params as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
            result.putSerializable("params", this.params as Serializable?)
        } else {
            throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
            // SavedStateHandle accepts a Parcelable value as it is, so this branch needs no cast.
            result.set("params", this.params)
        } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
            result.set("params", this.params as Serializable?)
        } else {
            throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpecialCarMenuSpecialFuncFragmentArgs {
            // Sets the class loader so the bundle can rebuild the app's own bean class when it
            // unparcels the value.
            bundle.setClassLoader(SpecialCarMenuSpecialFuncFragmentArgs::class.java.classLoader)
            val __params : SpecialCarCommonBean?
            if (bundle.containsKey("params")) {
                if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java) ||
                        Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    // Parcelable and Serializable values are both read with the same untyped get
                    // and a cast to the bean type.
                    __params = bundle.get("params") as SpecialCarCommonBean?
                } else {
                    throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return SpecialCarMenuSpecialFuncFragmentArgs(__params)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SpecialCarMenuSpecialFuncFragmentArgs {
            // Works like fromBundle, but needs no class loader and reads the value through the
            // typed get.
            val __params : SpecialCarCommonBean?
            if (savedStateHandle.contains("params")) {
                if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java) ||
                        Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    __params = savedStateHandle.get<SpecialCarCommonBean?>("params")
                } else {
                    throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return SpecialCarMenuSpecialFuncFragmentArgs(__params)
        }
    }
}
