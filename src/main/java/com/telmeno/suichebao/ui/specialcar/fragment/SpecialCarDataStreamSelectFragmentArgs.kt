/*
 * The navigation argument of SpecialCarDataStreamSelectFragment: the nullable params bean, read from the Bundle under
 * "params" (the key must be present; its value may be null).
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import java.io.Serializable

/**
 * Equality and hashCode come from the single params field and therefore from the bean's equals.
 */
public data class SpecialCarDataStreamSelectFragmentArgs(
  public val params: SpecialCarCommonBean?
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SpecialCarDataStreamSelectFragmentArgs {
      // The class loader must be set before the get below so the app's bean class can be
      // unparcelled.
      bundle.setClassLoader(SpecialCarDataStreamSelectFragmentArgs::class.java.classLoader)
      val __params : SpecialCarCommonBean?
      if (bundle.containsKey("params")) {
        // This checks SpecialCarCommonBean's class, not the stored object, so every call takes the
        // same branch.
        if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java) ||
            Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
          // A present key whose value is null yields a null params; a value of another type throws
          // ClassCastException from this cast.
          __params = bundle.get("params") as SpecialCarCommonBean?
        } else {
          throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key throws, while a present null does not.
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
      return SpecialCarDataStreamSelectFragmentArgs(__params)
    }
  }
}
