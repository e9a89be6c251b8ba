/*
 * Carries the single nullable params value for the root menu screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "params". Each direction checks at runtime whether
 * SpecialCarCommonBean is Parcelable or Serializable and stores or reads it that way. Reading
 * requires the key to be present, even though the value may be null.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import java.io.Serializable

public data class SpecialCarMenuRootFragmentArgs(
  public val params: SpecialCarCommonBean?
) : NavArgs {
  /**
   * Parcelable is checked first, so a type that is both Parcelable and Serializable is always
   * stored as Parcelable.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
      result.putParcelable("params", this.params as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
      result.putSerializable("params", this.params as Serializable?)
    } else {
      // This is thrown when the bean type is neither Parcelable nor Serializable. Nothing is
      // written in that case.
      throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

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
    @Suppress("CAST_NEVER_SUCCEEDS")
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SpecialCarMenuRootFragmentArgs {
      // The bundle's class loader is set to this class's loader so the stored bean can be
      // unmarshalled.
      bundle.setClassLoader(SpecialCarMenuRootFragmentArgs::class.java.classLoader)
      val __params : SpecialCarCommonBean?
      if (bundle.containsKey("params")) {
        if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java) ||
            Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
          // The value is read with the untyped get and cast. A stored null gives a null params.
          __params = bundle.get("params") as SpecialCarCommonBean?
        } else {
          throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is an error here, whereas a present key holding null is accepted.
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
      return SpecialCarMenuRootFragmentArgs(__params)
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SpecialCarMenuRootFragmentArgs {
      // This follows the same rules as fromBundle but needs no class loader, because
      // SavedStateHandle holds objects directly.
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
      return SpecialCarMenuRootFragmentArgs(__params)
    }
  }
}
