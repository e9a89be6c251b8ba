/*
 * Holds the single navigation argument `params`, a nullable `SpecialCarCommonBean`, and converts
 * it to and from a `Bundle` or a `SavedStateHandle` under the key "params". At runtime each path
 * checks whether the bean class implements `Parcelable` or `Serializable` and stores the value by
 * the matching route. Any other type raises `UnsupportedOperationException`. The key must be
 * present, though its value may be null.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import java.io.Serializable

data class SpecialCarMenuCommonFragmentArgs(
  val params: SpecialCarCommonBean?
) : NavArgs {
  /**
   * The cast is only reached after the runtime `isAssignableFrom` check confirms the interface, so
   * the static cast warning is silenced.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // `Parcelable` is tested first, so a bean implementing both interfaces is always stored as
    // `Parcelable`.
    if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
      // A null `params` is still written under the key, so `fromBundle` later accepts it and
      // yields null.
      result.putParcelable("params", this.params as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
      result.putSerializable("params", this.params as Serializable?)
    } else {
      throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors `toBundle`, choosing the same storage route, for use with `fromSavedStateHandle`.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
      result.set("params", this.params as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
      result.set("params", this.params as Serializable?)
    } else {
      throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): SpecialCarMenuCommonFragmentArgs {
      // The bundle needs this class loader to rebuild the bean from its parcelled or serialized
      // form.
      bundle.setClassLoader(SpecialCarMenuCommonFragmentArgs::class.java.classLoader)
      val __params : SpecialCarCommonBean?
      if (bundle.containsKey("params")) {
        if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java) ||
            Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
          // The untyped `get` is deprecated, which is why the function suppresses deprecation. A
          // stored null yields args whose `params` is null.
          __params = bundle.get("params") as SpecialCarCommonBean?
        } else {
          throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // No default exists, so a missing key fails outright rather than producing null `params`.
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
      return SpecialCarMenuCommonFragmentArgs(__params)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SpecialCarMenuCommonFragmentArgs {
      val __params : SpecialCarCommonBean?
      if (savedStateHandle.contains("params")) {
        if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java) ||
            Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
          // The typed getter returns null when the stored value is null.
          __params = savedStateHandle.get<SpecialCarCommonBean?>("params")
        } else {
          throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // As in `fromBundle`, an absent key is an error even though a null value is allowed.
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
      return SpecialCarMenuCommonFragmentArgs(__params)
    }
  }
}
