/*
 * Builds navigation directions that pair one fixed action id with a Bundle holding a single
 * SpecialCarCommonBean under the key "params". Each nested data class hard-wires its own action id
 * and rebuilds its Bundle every time arguments is read. It chooses putParcelable or
 * putSerializable by checking at runtime which interface SpecialCarCommonBean's class implements.
 * Callers get instances only through the companion object's factory functions, typed as
 * NavDirections, the form a NavController's navigate call accepts. The classes share no state;
 * each instance carries only its own params.
 */
package com.telmeno.suichebao

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import java.io.Serializable

/**
 * The private constructor means the outer class is never instantiated; it only groups the nested
 * direction classes and the companion factories.
 */
class NavSpecialCarDirections private constructor() {
    /**
     * Because actionId is declared in the body, not the constructor, the generated equals,
     * hashCode and toString use only params. Two instances with equal params are therefore equal,
     * and instances of different nested classes are never equal.
     */
    data class ActionToAutoScanWithModuleFragment(
        val params: SpecialCarCommonBean?
    ) : NavDirections {
        /**
         * This value is fixed per class and must match an action id defined in the navigation
         * resources, or the navigation call using this object cannot resolve it.
         */
        override val actionId: Int = R.id.action_to_AutoScanWithModuleFragment

        /**
         * The getter runs on every read and returns a fresh Bundle, so a caller that mutates the
         * returned Bundle does not affect later reads.
         */
        override val arguments: Bundle
            /**
             * The compiler cannot prove that SpecialCarCommonBean is Parcelable or Serializable,
             * so it flags the casts below. The runtime class checks make sure only a cast that
             * matches the bean's declared type is executed.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The check looks at the declared class, not the instance, so every call takes the
                // same branch. If the bean implements both interfaces, Parcelable wins because it
                // is tested first.
                if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    // A null params still passes the nullable cast. The Bundle then holds the key
                    // "params" mapped to null, so the receiving side sees the key present with a
                    // null value rather than missing.
                    result.putParcelable("params", this.params as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    // Reached only when the class is not Parcelable but is Serializable. The same
                    // null handling applies: a null params is stored under "params" as null.
                    result.putSerializable("params", this.params as Serializable?)
                } else {
                    // This throws when arguments is read, not when the object is constructed. A
                    // factory call therefore succeeds, and the failure surfaces later when the
                    // directions are consumed.
                    throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The Bundle always has exactly one entry, "params", whichever branch ran.
                return result
            }
    }

    /**
     * Same argument layout as the class above; only the action id differs, so receivers read
     * "params" the same way.
     */
    data class ActionToBasicFunc(
        val params: SpecialCarCommonBean?
    ) : NavDirections {
        /**
         * Identifies this direction to navigation; an empty params is still sent as a null entry
         * under "params".
         */
        override val actionId: Int = R.id.action_to_BasicFunc

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putParcelable("params", this.params as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putSerializable("params", this.params as Serializable?)
                } else {
                    throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Shares the same "params" key and serializer choice; for a Serializable-only bean, a non-null
     * params ends up stored via putSerializable.
     */
    data class ActionToNormalDataStream(
        val params: SpecialCarCommonBean?
    ) : NavDirections {
        /**
         * The only member that distinguishes this class from its siblings besides the class name.
         */
        override val actionId: Int = R.id.action_to_normalDataStream

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putParcelable("params", this.params as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putSerializable("params", this.params as Serializable?)
                } else {
                    throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Carries the bean unchanged to its destination; no field of the bean is inspected or copied
     * selectively.
     */
    data class ActionToSpecialCarMenuSpecialFuncFragment(
        val params: SpecialCarCommonBean?
    ) : NavDirections {
        /**
         * Changing this id alone redirects the navigation target without changing the argument
         * format.
         */
        override val actionId: Int = R.id.action_to_specialCarMenuSpecialFuncFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putParcelable("params", this.params as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putSerializable("params", this.params as Serializable?)
                } else {
                    throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Equal params make two instances of this class equal, since actionId is excluded from the
     * generated equals.
     */
    data class ActionToSpecialCarMenuCommonFragment(
        val params: SpecialCarCommonBean?
    ) : NavDirections {
        /**
         * Tied to the common menu action; the Bundle built below has the same single-entry shape.
         */
        override val actionId: Int = R.id.action_to_specialCarMenuCommonFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putParcelable("params", this.params as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putSerializable("params", this.params as Serializable?)
                } else {
                    throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Sends the bean under "params" exactly like the menu directions, so one bean can be reused
     * across several destinations.
     */
    data class ActionToVehicleVersion(
        val params: SpecialCarCommonBean?
    ) : NavDirections {
        /**
         * A resource id constant; it is read once at construction into a val, but holds the same
         * value for every instance.
         */
        override val actionId: Int = R.id.action_to_vehicleVersion

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putParcelable("params", this.params as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putSerializable("params", this.params as Serializable?)
                } else {
                    throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Wraps the bean for the root menu action using the identical Parcelable-then-Serializable
     * selection.
     */
    data class ActionToSpecialCarMenuRootFragment(
        val params: SpecialCarCommonBean?
    ) : NavDirections {
        /**
         * Fixed action id for this class; params is the only per-instance data.
         */
        override val actionId: Int = R.id.action_to_specialCarMenuRootFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putParcelable("params", this.params as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putSerializable("params", this.params as Serializable?)
                } else {
                    throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Builds the argument Bundle for the full dialog action; a bean that is neither Parcelable nor
     * Serializable fails here at argument read time, too.
     */
    data class ActionToSpecialCarFullDialogFragment(
        val params: SpecialCarCommonBean?
    ) : NavDirections {
        /**
         * The dialog action's id; no extra arguments beyond "params" are ever added.
         */
        override val actionId: Int = R.id.action_to_SpecialCarFullDialogFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putParcelable("params", this.params as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putSerializable("params", this.params as Serializable?)
                } else {
                    throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same one-key Bundle; the multi-level menu destination receives the bean as-is.
     */
    data class ActionToMenuMultiLevel(
        val params: SpecialCarCommonBean?
    ) : NavDirections {
        /**
         * Distinguishes this direction only by this id.
         */
        override val actionId: Int = R.id.action_to_menuMultiLevel

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putParcelable("params", this.params as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putSerializable("params", this.params as Serializable?)
                } else {
                    throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Passes the bean for the picture function action through the shared serializer selection.
     */
    data class ActionToSpecialCarPictureFunFragment(
        val params: SpecialCarCommonBean?
    ) : NavDirections {
        /**
         * Fixed action id; does not vary with params.
         */
        override val actionId: Int = R.id.action_to_SpecialCarPictureFunFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putParcelable("params", this.params as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putSerializable("params", this.params as Serializable?)
                } else {
                    throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The data stream selection action gets the same "params" entry, null included when params is
     * null.
     */
    data class ActionToDataStreamSelectFragment(
        val params: SpecialCarCommonBean?
    ) : NavDirections {
        /**
         * Only this id differs from the other data stream direction, ActionToNormalDataStream.
         */
        override val actionId: Int = R.id.action_to_DataStreamSelectFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putParcelable("params", this.params as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putSerializable("params", this.params as Serializable?)
                } else {
                    throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Last direction class; its Bundle has the same structure, so receivers can treat all these
     * destinations uniformly.
     */
    data class ActionToServiceResetMode(
        val params: SpecialCarCommonBean?
    ) : NavDirections {
        /**
         * Service reset action id; params remains the sole argument.
         */
        override val actionId: Int = R.id.action_to_ServiceResetMode

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putParcelable("params", this.params as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SpecialCarCommonBean::class.java)) {
                    result.putSerializable("params", this.params as Serializable?)
                } else {
                    throw UnsupportedOperationException(SpecialCarCommonBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Each factory passes params straight to the matching constructor with no validation, so null
     * is accepted. The return type is NavDirections, which hides the concrete class from callers.
     */
    companion object {
        /**
         * For example, calling this with a bean yields directions whose arguments Bundle maps
         * "params" to that bean.
         */
        fun actionToAutoScanWithModuleFragment(params: SpecialCarCommonBean?):
                NavDirections = ActionToAutoScanWithModuleFragment(params)

        /**
         * Returns a new object on every call; equal inputs yield equal but distinct instances.
         */
        fun actionToBasicFunc(params: SpecialCarCommonBean?): NavDirections =
            ActionToBasicFunc(params)

        /**
         * No serialization happens here; the Bundle is built only when arguments is read.
         */
        fun actionToNormalDataStream(params: SpecialCarCommonBean?): NavDirections =
            ActionToNormalDataStream(params)

        /**
         * Thin wrapper kept in step with the nested class of the same name.
         */
        fun actionToSpecialCarMenuSpecialFuncFragment(params: SpecialCarCommonBean?):
                NavDirections = ActionToSpecialCarMenuSpecialFuncFragment(params)

        /**
         * Passes params through unchanged.
         */
        fun actionToSpecialCarMenuCommonFragment(params: SpecialCarCommonBean?):
                NavDirections = ActionToSpecialCarMenuCommonFragment(params)

        /**
         * Passes params through unchanged; null is allowed.
         */
        fun actionToVehicleVersion(params: SpecialCarCommonBean?): NavDirections =
            ActionToVehicleVersion(params)

        /**
         * Returns the root menu directions typed as NavDirections.
         */
        fun actionToSpecialCarMenuRootFragment(params: SpecialCarCommonBean?):
                NavDirections = ActionToSpecialCarMenuRootFragment(params)

        /**
         * Errors from an unsupported bean type surface only when arguments is read, not here.
         */
        fun actionToSpecialCarFullDialogFragment(params: SpecialCarCommonBean?):
                NavDirections = ActionToSpecialCarFullDialogFragment(params)

        /**
         * Passes params through unchanged.
         */
        fun actionToMenuMultiLevel(params: SpecialCarCommonBean?): NavDirections =
            ActionToMenuMultiLevel(params)

        /**
         * Passes params through unchanged.
         */
        fun actionToSpecialCarPictureFunFragment(params: SpecialCarCommonBean?):
                NavDirections = ActionToSpecialCarPictureFunFragment(params)

        /**
         * Passes params through unchanged.
         */
        fun actionToDataStreamSelectFragment(params: SpecialCarCommonBean?):
                NavDirections = ActionToDataStreamSelectFragment(params)

        /**
         * Last factory; like the others, it performs no checks on params.
         */
        fun actionToServiceResetMode(params: SpecialCarCommonBean?): NavDirections =
            ActionToServiceResetMode(params)
    }
}
